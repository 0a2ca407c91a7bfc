/*
 * Maps a gift push onto Java objects: type names the push, msg carries its text, and data holds
 * the gift, the sender and the room values the gift changed. data can describe one gift through
 * its flat gift fields, several through gift_list, whose items repeat those same fields, or both,
 * so a reader has to check both forms. The field names match the JSON keys exactly, hence the
 * snake_case; a renamed field stays null or 0 after parsing. The room hot value parses into the
 * room-entry model's type, and the intimacy and patted values into HnRoomPattedValueBean.
 */
package com.bellenor.live.room.entity;

import java.util.List;
import com.bellenor.live.room.model.HnRoomPattedValueBean;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

/**
 * A gift push of the room (send_gift, send_treasure_user ...): {type, msg, data}.
 */
public class HnRoomImGiftMsgEntity {
    /**
     * The push type as sent, for example send_gift; it is null if the key is missing.
     */
    private String type;
    /**
     * Text carried with the push, kept apart from data.
     */
    private String msg;
    /**
     * Null when the push has no data object, so callers must check it before reading any field.
     */
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every count and id here is a String as sent, so "10" must be parsed before any arithmetic.
     * single_duration is the only int: Gson accepts a number or a numeric string for it but fails
     * the whole parse on any other text.
     */
    public static class DataBean {
        /**
         * The sender, parsed into the subclass declared below rather than directly into the shared
         * FuserBean.
         */
        private FuserBean fuser;
        /**
         * An id for this gift-sending record, kept as a string.
         */
        private String gift_group_log_id;
        private String gift_id;
        /**
         * The several-gift form. Each GiftBean repeats the flat gift fields of this class,
         * including its own single_duration.
         */
        private List<GiftBean> gift_list;
        private String gift_logo;
        private String gift_magical_source;
        private String gift_mp4_source;
        private String gift_name;
        /**
         * A count as text, for example "66"; parse it before comparing or adding, and expect null
         * when the key is missing.
         */
        private String gift_number;
        private String gift_source;
        private String old_treasure_show;
        private String room_friend_hat_info;
        /**
         * Parsed into the room-entry model's hot info type, the same type the general room push
         * uses for its room_hot_value.
         */
        private TtEnterRoomMessageModel.DBean.RoomHotInfoBean room_hot_value;
        private String room_id;
        /**
         * room_intimacys and room_patted_info share the type HnRoomPattedValueBean, although they
         * arrive under different keys.
         */
        private HnRoomPattedValueBean room_intimacys;
        private HnRoomPattedValueBean room_patted_info;
        /**
         * Per-seat values changed by this gift. It uses the RoomSeatBean declared below, a heart
         * value per seat number, not the room-entry seat type.
         */
        private List<RoomSeatBean> room_seat;
        private String room_team_battles_value;
        private String room_total_rich;
        /**
         * 0 when the key is absent, so a missing duration and an explicit 0 look the same.
         */
        private int single_duration;
        private String special_gift_json_url;
        private String treasure_icon;
        private String treasure_name;
        private String treasure_number;
        /**
         * Receivers of the gift; see UserListBean below. Their seat number is an int, while
         * RoomSeatBean keeps its seat number as a String, so comparing the two needs a conversion.
         */
        private List<UserListBean> user_list;
        private String week_rank_top_avatar;

        public FuserBean getFuser() {
            return fuser;
        }

        public void setFuser(FuserBean fuser) {
            this.fuser = fuser;
        }

        public String getGift_group_log_id() {
            return gift_group_log_id;
        }

        public void setGift_group_log_id(String gift_group_log_id) {
            this.gift_group_log_id = gift_group_log_id;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        /**
         * Returns the parsed list itself, which is null rather than empty when the key was absent.
         */
        public List<GiftBean> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<GiftBean> gift_list) {
            this.gift_list = gift_list;
        }

        public String getGift_logo() {
            return gift_logo;
        }

        public void setGift_logo(String gift_logo) {
            this.gift_logo = gift_logo;
        }

        public String getGift_magical_source() {
            return gift_magical_source;
        }

        public void setGift_magical_source(String gift_magical_source) {
            this.gift_magical_source = gift_magical_source;
        }

        public String getGift_mp4_source() {
            return gift_mp4_source;
        }

        public void setGift_mp4_source(String gift_mp4_source) {
            this.gift_mp4_source = gift_mp4_source;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_number() {
            return gift_number;
        }

        public void setGift_number(String gift_number) {
            this.gift_number = gift_number;
        }

        public String getGift_source() {
            return gift_source;
        }

        public void setGift_source(String gift_source) {
            this.gift_source = gift_source;
        }

        public String getOld_treasure_show() {
            return old_treasure_show;
        }

        public void setOld_treasure_show(String old_treasure_show) {
            this.old_treasure_show = old_treasure_show;
        }

        public String getRoom_friend_hat_info() {
            return room_friend_hat_info;
        }

        public void setRoom_friend_hat_info(String room_friend_hat_info) {
            this.room_friend_hat_info = room_friend_hat_info;
        }

        /**
         * Returns the hot info object as parsed; it is null when the push carried no
         * room_hot_value.
         */
        public TtEnterRoomMessageModel.DBean.RoomHotInfoBean getRoom_hot_value() {
            return room_hot_value;
        }

        public void setRoom_hot_value(TtEnterRoomMessageModel.DBean.RoomHotInfoBean room_hot_value) {
            this.room_hot_value = room_hot_value;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public HnRoomPattedValueBean getRoom_intimacys() {
            return room_intimacys;
        }

        public void setRoom_intimacys(HnRoomPattedValueBean room_intimacys) {
            this.room_intimacys = room_intimacys;
        }

        public HnRoomPattedValueBean getRoom_patted_info() {
            return room_patted_info;
        }

        public void setRoom_patted_info(HnRoomPattedValueBean room_patted_info) {
            this.room_patted_info = room_patted_info;
        }

        public List<RoomSeatBean> getRoom_seat() {
            return room_seat;
        }

        public void setRoom_seat(List<RoomSeatBean> room_seat) {
            this.room_seat = room_seat;
        }

        public String getRoom_team_battles_value() {
            return room_team_battles_value;
        }

        public void setRoom_team_battles_value(String room_team_battles_value) {
            this.room_team_battles_value = room_team_battles_value;
        }

        public String getRoom_total_rich() {
            return room_total_rich;
        }

        public void setRoom_total_rich(String room_total_rich) {
            this.room_total_rich = room_total_rich;
        }

        public int getSingle_duration() {
            return single_duration;
        }

        public void setSingle_duration(int single_duration) {
            this.single_duration = single_duration;
        }

        public String getSpecial_gift_json_url() {
            return special_gift_json_url;
        }

        public void setSpecial_gift_json_url(String special_gift_json_url) {
            this.special_gift_json_url = special_gift_json_url;
        }

        public String getTreasure_icon() {
            return treasure_icon;
        }

        public void setTreasure_icon(String treasure_icon) {
            this.treasure_icon = treasure_icon;
        }

        public String getTreasure_name() {
            return treasure_name;
        }

        public void setTreasure_name(String treasure_name) {
            this.treasure_name = treasure_name;
        }

        public String getTreasure_number() {
            return treasure_number;
        }

        public void setTreasure_number(String treasure_number) {
            this.treasure_number = treasure_number;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this.user_list = user_list;
        }

        public String getWeek_rank_top_avatar() {
            return week_rank_top_avatar;
        }

        public void setWeek_rank_top_avatar(String week_rank_top_avatar) {
            this.week_rank_top_avatar = week_rank_top_avatar;
        }

        /** The sender; all its fields are those of the shared FuserBean (Gson refuses a field declared twice). */
        public static class FuserBean extends com.seldarel.bean.FuserBean {
        }

        /**
         * One entry of gift_list, with the same keys as the flat gift fields of DataBean.
         */
        public static class GiftBean {
            private String gift_id;
            private String gift_logo;
            private String gift_magical_source;
            private String gift_mp4_source;
            private String gift_name;
            private String gift_number;
            private String gift_source;
            /**
             * Each listed gift carries its own duration, independent of DataBean.single_duration,
             * and it is 0 when that item's key is missing.
             */
            private int single_duration;

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public String getGift_magical_source() {
                return gift_magical_source;
            }

            public void setGift_magical_source(String gift_magical_source) {
                this.gift_magical_source = gift_magical_source;
            }

            public String getGift_mp4_source() {
                return gift_mp4_source;
            }

            public void setGift_mp4_source(String gift_mp4_source) {
                this.gift_mp4_source = gift_mp4_source;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_number() {
                return gift_number;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }

            public String getGift_source() {
                return gift_source;
            }

            public void setGift_source(String gift_source) {
                this.gift_source = gift_source;
            }

            public int getSingle_duration() {
                return single_duration;
            }

            public void setSingle_duration(int single_duration) {
                this.single_duration = single_duration;
            }
            /**
             * Declaring the one-argument constructor would remove the implicit no-argument one;
             * this restores it, and Gson calls it when it builds items from JSON.
             */
            public GiftBean() { }
            /** A marker item carrying only a gift id (the chat list uses "-1" as its head marker). */
            public GiftBean(String gift_id) { this.gift_id = gift_id; }
        }

        /**
         * Seat values from the gift push. Both fields are strings, so seat "3" must be parsed
         * before it can match the int seat numbers of UserListBean.
         */
        public static class RoomSeatBean {
            private String room_seat_heart_value;
            private String room_seat_number;

            public String getRoom_seat_heart_value() {
                return room_seat_heart_value;
            }

            public void setRoom_seat_heart_value(String room_seat_heart_value) {
                this.room_seat_heart_value = room_seat_heart_value;
            }

            public String getRoom_seat_number() {
                return room_seat_number;
            }

            public void setRoom_seat_number(String room_seat_number) {
                this.room_seat_number = room_seat_number;
            }
        }

        /**
         * A user who received the gift: user_id and user_nickname identify them, intimacy_relation
         * is kept as raw text, and room_seat_number places them on a seat.
         */
        public static class UserListBean {
            private String intimacy_relation;
            /**
             * An int parsed from the JSON key and 0 when absent, so a missing seat cannot be told
             * apart from seat 0.
             */
            private int room_seat_number;
            private String user_id;
            private String user_nickname;

            public String getIntimacy_relation() {
                return intimacy_relation;
            }

            public void setIntimacy_relation(String intimacy_relation) {
                this.intimacy_relation = intimacy_relation;
            }

            public int getRoom_seat_number() {
                return room_seat_number;
            }

            public void setRoom_seat_number(int room_seat_number) {
                this.room_seat_number = room_seat_number;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
