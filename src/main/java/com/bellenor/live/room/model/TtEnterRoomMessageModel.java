/*
 * Parsed room reply: getD() yields a DBean with the room's flags, texts, timers, seats, owner, hot
 * info, order demand and auction data, plus a nested bean type for each group. DBean and
 * RoomSeatBean are Parcelable by writing themselves as one JSON string through a fresh default
 * Gson and rebuilding from it. Anything sent through a Parcel therefore arrives as a new object
 * tree. Most values stay as the reply's raw text, a few are ints, and only getRoomHotInfoValue,
 * getWait_flg, haveUser, haveId and the lazy emoji and magic lists interpret anything.
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;
import com.seldarel.bean.TtRoomWaitNumBean;
import com.seldarel.bean.HnEnterRoomRedpacketBean;

/**
 * Reply of the room-enter / room-detail request: everything the room screen shows.
 */
public class TtEnterRoomMessageModel extends BaseResponseModel {
    /**
     * Null when the reply has no body, so check getD() before reading any room field.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Flat bag of room state with no validation: any object field may be null, and int fields read
     * 0 when the reply omits them. Field names are also the JSON keys in the Parcel form, because
     * a default Gson uses names unchanged.
     */
    public static class DBean implements android.os.Parcelable {
        /**
         * Online count as text; parse it before comparing, since "9" sorts after "10" as a string.
         */
        private String room_online_count;
        /**
         * The auction countdown is text, while the patted countdown and room_step_duration are
         * ints, so the two countdowns need different handling.
         */
        private String biding_count_down_duration;
        /**
         * Null when the reply omits it; BidingSet is not Parcelable and only crosses a Parcel
         * inside this bean's JSON.
         */
        private BidingSet biding_set;
        /**
         * Like the other *_flg fields, this is raw text that nothing in this class maps to a
         * boolean; only wait_flg has such a reader, getWait_flg.
         */
        private String can_pk_flg;
        private String collect_flg;
        private String egg_open_flg;
        /**
         * Quick-chat phrases in reply order; may be null.
         */
        private List<FastChatBean> fast_chat;
        /**
         * Primitive boolean, false unless the setter or the JSON sets it; its camelCase name is
         * kept unchanged as the key in the Parcel JSON.
         */
        private boolean firstJoin;
        /**
         * Stored and returned as given; nothing here checks that it is a loadable source.
         */
        private String host_seat_effects_source;
        private String in_room_pk_flg;
        private String inviteUserId;
        private String msg_show;
        /**
         * Null when absent; NamingUserBean carries its own room_id, and nothing here compares it
         * with this bean's room_id.
         */
        private NamingUserBean naming_user;
        /**
         * An object of a type defined outside this class, carried through the Parcel JSON with the
         * rest of the bean.
         */
        private TtRoomWaitNumBean new_room_seat_wait_count;
        private String new_wait_location;
        /**
         * Null when absent; even when present, use haveId() to tell whether it stands for a real
         * demand.
         */
        private OrderDemandBean order_demand;
        /**
         * Primitive int; a missing key leaves 0.
         */
        private int patted_count_down_duration;
        /**
         * Separate from red_envelope_flg; nothing here ties the two together, so either may be set
         * without the other.
         */
        private HnEnterRoomRedpacketBean red_envelope;
        private String red_envelope_flg;
        private String room_auth_flg;
        private String room_background;
        /**
         * The three background fields are stored independently; nothing here picks which one
         * applies.
         */
        private String room_background_img;
        private String room_background_source;
        private String room_category;
        private String room_cover;
        private String room_game_flg;
        private String room_heart_stat_open_flg;
        /**
         * Null when absent; read it through getRoomHotInfoValue to avoid null checks at the call
         * site.
         */
        private RoomHotInfoBean room_hot_info;
        /**
         * Room id as text; room_number is a separate field, and nothing here ties the two
         * together.
         */
        private String room_id;
        /**
         * Same type as room_patted_info; the two are filled and read separately, and nothing here
         * merges them.
         */
        private HnRoomPattedValueBean room_intimacys;
        /**
         * room_live_model, room_category and room_step are raw text; nothing here lists their
         * allowed values.
         */
        private String room_live_model;
        private String room_name;
        private String room_notice_title;
        private String room_notice_word;
        private String room_number;
        /**
         * The owner uses the same RoomSeatBean type as the seats, so haveUser and the lazy lists
         * work on it too.
         */
        private RoomSeatBean room_owner_info;
        private String room_party_flg;
        private HnRoomPattedValueBean room_patted_info;
        /**
         * Seats in reply order; nothing here checks a seat's list position against its
         * room_seat_number.
         */
        private List<RoomSeatBean> room_seat;
        private String room_sign_flg;
        private String room_sound_effect_level;
        /**
         * Step as text, while its duration below is an int; nothing here converts between units.
         */
        private String room_step;
        private int room_step_duration;
        /**
         * Primitive int, unlike room_total_rich beside it, which is text.
         */
        private int room_total_radio_guard;
        /**
         * Total as text, e.g. "12000", which must be parsed before it can be compared with another
         * total.
         */
        private String room_total_rich;
        private String room_welcome_word;
        /**
         * Primitive int, 0 when absent.
         */
        private int say_hi_stay_duration;
        /**
         * system_notice, the notice title and word, and room_welcome_word are separate texts;
         * nothing here joins or trims them.
         */
        private String system_notice;
        private String top_recommend_room_flg;
        /**
         * A level kept as text; parse it before comparing, since "10" sorts before "9" as a
         * string.
         */
        private String user_enter_room_scroll_rich_level;
        private String user_role_flg;
        /**
         * Raw text kept for the setter; getWait_flg turns it into a boolean.
         */
        private String wait_flg;
        /**
         * Stored and returned unchanged; null when the reply omits it.
         */
        private String week_rank_top_avatar;

        public String getRoom_online_count() {
            return room_online_count;
        }

        public void setRoom_online_count(String room_online_count) {
            this.room_online_count = room_online_count;
        }

        public String getBiding_count_down_duration() {
            return biding_count_down_duration;
        }

        public void setBiding_count_down_duration(String biding_count_down_duration) {
            this.biding_count_down_duration = biding_count_down_duration;
        }

        public BidingSet getBiding_set() {
            return biding_set;
        }

        public void setBiding_set(BidingSet biding_set) {
            this.biding_set = biding_set;
        }

        public String getCan_pk_flg() {
            return can_pk_flg;
        }

        public void setCan_pk_flg(String can_pk_flg) {
            this.can_pk_flg = can_pk_flg;
        }

        public String getCollect_flg() {
            return collect_flg;
        }

        public void setCollect_flg(String collect_flg) {
            this.collect_flg = collect_flg;
        }

        public String getEgg_open_flg() {
            return egg_open_flg;
        }

        public void setEgg_open_flg(String egg_open_flg) {
            this.egg_open_flg = egg_open_flg;
        }

        public List<FastChatBean> getFast_chat() {
            return fast_chat;
        }

        public void setFast_chat(List<FastChatBean> fast_chat) {
            this.fast_chat = fast_chat;
        }

        public boolean isFirstJoin() {
            return firstJoin;
        }

        public void setFirstJoin(boolean firstJoin) {
            this.firstJoin = firstJoin;
        }

        public String getHost_seat_effects_source() {
            return host_seat_effects_source;
        }

        public void setHost_seat_effects_source(String host_seat_effects_source) {
            this.host_seat_effects_source = host_seat_effects_source;
        }

        public String getIn_room_pk_flg() {
            return in_room_pk_flg;
        }

        public void setIn_room_pk_flg(String in_room_pk_flg) {
            this.in_room_pk_flg = in_room_pk_flg;
        }

        public String getInviteUserId() {
            return inviteUserId;
        }

        public void setInviteUserId(String inviteUserId) {
            this.inviteUserId = inviteUserId;
        }

        public String getMsg_show() {
            return msg_show;
        }

        public void setMsg_show(String msg_show) {
            this.msg_show = msg_show;
        }

        public NamingUserBean getNaming_user() {
            return naming_user;
        }

        public void setNaming_user(NamingUserBean naming_user) {
            this.naming_user = naming_user;
        }

        public TtRoomWaitNumBean getNew_room_seat_wait_count() {
            return new_room_seat_wait_count;
        }

        public void setNew_room_seat_wait_count(TtRoomWaitNumBean new_room_seat_wait_count) {
            this.new_room_seat_wait_count = new_room_seat_wait_count;
        }

        public String getNew_wait_location() {
            return new_wait_location;
        }

        public void setNew_wait_location(String new_wait_location) {
            this.new_wait_location = new_wait_location;
        }

        public OrderDemandBean getOrder_demand() {
            return order_demand;
        }

        public void setOrder_demand(OrderDemandBean order_demand) {
            this.order_demand = order_demand;
        }

        public int getPatted_count_down_duration() {
            return patted_count_down_duration;
        }

        public void setPatted_count_down_duration(int patted_count_down_duration) {
            this.patted_count_down_duration = patted_count_down_duration;
        }

        public HnEnterRoomRedpacketBean getRed_envelope() {
            return red_envelope;
        }

        public void setRed_envelope(HnEnterRoomRedpacketBean red_envelope) {
            this.red_envelope = red_envelope;
        }

        public String getRed_envelope_flg() {
            return red_envelope_flg;
        }

        public void setRed_envelope_flg(String red_envelope_flg) {
            this.red_envelope_flg = red_envelope_flg;
        }

        /**
         * Never returns null: with no hot info or no hot_value it gives "", otherwise the value
         * unchanged, e.g. hot_value "8800" gives "8800".
         */
        public String getRoomHotInfoValue() {
            // 热力值标签显示 room_hot_info 的热力值
            return room_hot_info == null || room_hot_info.getHot_value() == null ? "" : room_hot_info.getHot_value();
        }

        public String getRoom_auth_flg() {
            return room_auth_flg;
        }

        public void setRoom_auth_flg(String room_auth_flg) {
            this.room_auth_flg = room_auth_flg;
        }

        public String getRoom_background() {
            return room_background;
        }

        public void setRoom_background(String room_background) {
            this.room_background = room_background;
        }

        public String getRoom_background_img() {
            return room_background_img;
        }

        public void setRoom_background_img(String room_background_img) {
            this.room_background_img = room_background_img;
        }

        public String getRoom_background_source() {
            return room_background_source;
        }

        public void setRoom_background_source(String room_background_source) {
            this.room_background_source = room_background_source;
        }

        public String getRoom_category() {
            return room_category;
        }

        public void setRoom_category(String room_category) {
            this.room_category = room_category;
        }

        public String getRoom_cover() {
            return room_cover;
        }

        public void setRoom_cover(String room_cover) {
            this.room_cover = room_cover;
        }

        public String getRoom_game_flg() {
            return room_game_flg;
        }

        public void setRoom_game_flg(String room_game_flg) {
            this.room_game_flg = room_game_flg;
        }

        public String getRoom_heart_stat_open_flg() {
            return room_heart_stat_open_flg;
        }

        public void setRoom_heart_stat_open_flg(String room_heart_stat_open_flg) {
            this.room_heart_stat_open_flg = room_heart_stat_open_flg;
        }

        public RoomHotInfoBean getRoom_hot_info() {
            return room_hot_info;
        }

        public void setRoom_hot_info(RoomHotInfoBean room_hot_info) {
            this.room_hot_info = room_hot_info;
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

        public String getRoom_live_model() {
            return room_live_model;
        }

        public void setRoom_live_model(String room_live_model) {
            this.room_live_model = room_live_model;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getRoom_notice_title() {
            return room_notice_title;
        }

        public void setRoom_notice_title(String room_notice_title) {
            this.room_notice_title = room_notice_title;
        }

        public String getRoom_notice_word() {
            return room_notice_word;
        }

        public void setRoom_notice_word(String room_notice_word) {
            this.room_notice_word = room_notice_word;
        }

        public String getRoom_number() {
            return room_number;
        }

        public void setRoom_number(String room_number) {
            this.room_number = room_number;
        }

        public RoomSeatBean getRoom_owner_info() {
            return room_owner_info;
        }

        public void setRoom_owner_info(RoomSeatBean room_owner_info) {
            this.room_owner_info = room_owner_info;
        }

        public String getRoom_party_flg() {
            return room_party_flg;
        }

        public void setRoom_party_flg(String room_party_flg) {
            this.room_party_flg = room_party_flg;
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

        public String getRoom_sign_flg() {
            return room_sign_flg;
        }

        public void setRoom_sign_flg(String room_sign_flg) {
            this.room_sign_flg = room_sign_flg;
        }

        public String getRoom_sound_effect_level() {
            return room_sound_effect_level;
        }

        public void setRoom_sound_effect_level(String room_sound_effect_level) {
            this.room_sound_effect_level = room_sound_effect_level;
        }

        public String getRoom_step() {
            return room_step;
        }

        public void setRoom_step(String room_step) {
            this.room_step = room_step;
        }

        public int getRoom_step_duration() {
            return room_step_duration;
        }

        public void setRoom_step_duration(int room_step_duration) {
            this.room_step_duration = room_step_duration;
        }

        public int getRoom_total_radio_guard() {
            return room_total_radio_guard;
        }

        public void setRoom_total_radio_guard(int room_total_radio_guard) {
            this.room_total_radio_guard = room_total_radio_guard;
        }

        public String getRoom_total_rich() {
            return room_total_rich;
        }

        public void setRoom_total_rich(String room_total_rich) {
            this.room_total_rich = room_total_rich;
        }

        public String getRoom_welcome_word() {
            return room_welcome_word;
        }

        public void setRoom_welcome_word(String room_welcome_word) {
            this.room_welcome_word = room_welcome_word;
        }

        public int getSay_hi_stay_duration() {
            return say_hi_stay_duration;
        }

        public void setSay_hi_stay_duration(int say_hi_stay_duration) {
            this.say_hi_stay_duration = say_hi_stay_duration;
        }

        public String getSystem_notice() {
            return system_notice;
        }

        public void setSystem_notice(String system_notice) {
            this.system_notice = system_notice;
        }

        public String getTop_recommend_room_flg() {
            return top_recommend_room_flg;
        }

        public void setTop_recommend_room_flg(String top_recommend_room_flg) {
            this.top_recommend_room_flg = top_recommend_room_flg;
        }

        public String getUser_enter_room_scroll_rich_level() {
            return user_enter_room_scroll_rich_level;
        }

        public void setUser_enter_room_scroll_rich_level(String user_enter_room_scroll_rich_level) {
            this.user_enter_room_scroll_rich_level = user_enter_room_scroll_rich_level;
        }

        public String getUser_role_flg() {
            return user_role_flg;
        }

        public void setUser_role_flg(String user_role_flg) {
            this.user_role_flg = user_role_flg;
        }

        public String getWeek_rank_top_avatar() {
            return week_rank_top_avatar;
        }

        public void setWeek_rank_top_avatar(String week_rank_top_avatar) {
            this.week_rank_top_avatar = week_rank_top_avatar;
        }
        /** 是否已在排麦队列中（服务端给 "Y"/"N"）。 */
        public boolean getWait_flg() { return "Y".equalsIgnoreCase(wait_flg) || "1".equals(wait_flg) || "true".equalsIgnoreCase(wait_flg); }
        /**
         * Stores the raw text; getWait_flg returns true for "Y" or "y", for "1", or for "true" in
         * any case, and false for anything else, including null, "N", "0" and "yes".
         */
        public void setWait_flg(String wait_flg) { this.wait_flg = wait_flg; }
        /** The bean travels to the room fragment inside its arguments; it is written as its JSON form. */
        @Override public int describeContents() { return 0; }
        /**
         * One string carries the whole bean, nested seats and other beans included, so nested
         * RoomSeatBeans go through this JSON rather than their own writeToParcel; flags are
         * ignored, and a new Gson is built on every call.
         */
        @Override public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeString(new com.google.gson.Gson().toJson(this)); }
        /**
         * Static, so Gson leaves it out of the JSON; Android looks it up by the name CREATOR when
         * reading the Parcel.
         */
        public static final android.os.Parcelable.Creator<DBean> CREATOR = new android.os.Parcelable.Creator<DBean>() {
            // Returns a new DBean rebuilt from the string. Null fields were skipped when writing,
            // so they come back null, and edits made on the receiving side do not reach the
            // sender's instance.
            @Override public DBean createFromParcel(android.os.Parcel in) { return new com.google.gson.Gson().fromJson(in.readString(), DBean.class); }
            // An array of nulls for the framework to fill.
            @Override public DBean[] newArray(int size) { return new DBean[size]; }
        };

        /**
         * One seat or the owner; it is Serializable for Java serialization and Parcelable through
         * its own JSON form when sent alone.
         */
        public static class RoomSeatBean implements java.io.Serializable, android.os.Parcelable {
        /**
         * Zero because only a string is written and no file descriptors.
         */
        @Override public int describeContents() { return 0; }
        /**
         * Same JSON scheme as DBean: emojiEmojiIds and magicalUrls are written only if they have
         * been created, so a list never touched stays null and its getter creates it after
         * reading.
         */
        @Override public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeString(new com.google.gson.Gson().toJson(this)); }
        public static final android.os.Parcelable.Creator<RoomSeatBean> CREATOR = new android.os.Parcelable.Creator<RoomSeatBean>() {
            // Returns a new seat object with its own rebuilt lists, so playing queued emojis or
            // magic from one copy does not drain the other.
            @Override public RoomSeatBean createFromParcel(android.os.Parcel in) { return new com.google.gson.Gson().fromJson(in.readString(), RoomSeatBean.class); }
            @Override public RoomSeatBean[] newArray(int size) { return new RoomSeatBean[size]; }
        };
            /**
             * Null until getEmojiEmojiIds first runs or the JSON fills it; read it through the
             * getter, which never returns null.
             */
            private List<String> emojiEmojiIds;
            private String is_last_month_super_user;
            /**
             * Same lazy rule as emojiEmojiIds, applied through getMagicalUrls.
             */
            private List<String> magicalUrls;
            /**
             * Two voice flags exist, mine_seat_voice_flg and room_seat_voice_flg, both raw text;
             * nothing here decides between them.
             */
            private String mine_seat_voice_flg;
            /**
             * Primitive int; a missing key leaves 0.
             */
            private int room_seat_count_down_duration;
            /**
             * Heart value as text, e.g. "520"; parse it before summing across seats.
             */
            private String room_seat_heart_value;
            /**
             * Seat number as text; nothing here says whether it counts from 0 or 1.
             */
            private String room_seat_number;
            /**
             * Open flag as raw text, independent of whether the seat has a user.
             */
            private String room_seat_open_flg;
            private String room_seat_voice_flg;
            private String user_avatar;
            private String user_avatar_frame;
            /**
             * Avatar frame as a plain value and as an svga value, plus user_frame_source; nothing
             * here chooses among them.
             */
            private String user_avatar_frame_svga;
            private String user_frame_source;
            private String user_gender;
            private String user_hat_flg;
            /**
             * haveUser reads only this field: null, "" and "0" mean an empty seat, and any other
             * text, e.g. "1024", means a taken one.
             */
            private String user_id;
            private String user_nickname;
            private String user_sound_wave_source;

            public String getIs_last_month_super_user() {
                return is_last_month_super_user;
            }

            public void setIs_last_month_super_user(String is_last_month_super_user) {
                this.is_last_month_super_user = is_last_month_super_user;
            }

            public String getMine_seat_voice_flg() {
                return mine_seat_voice_flg;
            }

            public void setMine_seat_voice_flg(String mine_seat_voice_flg) {
                this.mine_seat_voice_flg = mine_seat_voice_flg;
            }

            public int getRoom_seat_count_down_duration() {
                return room_seat_count_down_duration;
            }

            public void setRoom_seat_count_down_duration(int room_seat_count_down_duration) {
                this.room_seat_count_down_duration = room_seat_count_down_duration;
            }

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

            public String getRoom_seat_open_flg() {
                return room_seat_open_flg;
            }

            public void setRoom_seat_open_flg(String room_seat_open_flg) {
                this.room_seat_open_flg = room_seat_open_flg;
            }

            public String getRoom_seat_voice_flg() {
                return room_seat_voice_flg;
            }

            public void setRoom_seat_voice_flg(String room_seat_voice_flg) {
                this.room_seat_voice_flg = room_seat_voice_flg;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getUser_avatar_frame_svga() {
                return user_avatar_frame_svga;
            }

            public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
                this.user_avatar_frame_svga = user_avatar_frame_svga;
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_hat_flg() {
                return user_hat_flg;
            }

            public void setUser_hat_flg(String user_hat_flg) {
                this.user_hat_flg = user_hat_flg;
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

            public String getUser_sound_wave_source() {
                return user_sound_wave_source;
            }

            public void setUser_sound_wave_source(String user_sound_wave_source) {
                this.user_sound_wave_source = user_sound_wave_source;
            }
            /**
             * Declared because the four-argument constructor would otherwise remove the implicit
             * one; Gson uses a no-argument constructor when one exists.
             */
            public RoomSeatBean() { }
            /**
             * Sets only id, avatar, nickname and seat number; the countdown stays 0, the other
             * strings stay null, and the lists stay null until their getters run. Example: ("0",
             * url, name, "3") builds seat 3 with haveUser() false.
             */
            public RoomSeatBean(String user_id, String user_avatar, String user_nickname, String room_seat_number) { this.user_id = user_id; this.user_avatar = user_avatar; this.user_nickname = user_nickname; this.room_seat_number = room_seat_number; }
            /** A seat is taken when it carries a user id. */
            public boolean haveUser() { return user_id != null && !user_id.isEmpty() && !"0".equals(user_id); }
            /** Ids of the seat emojis waiting to be played; created on first use. */
            public List<String> getEmojiEmojiIds() { if (emojiEmojiIds == null) emojiEmojiIds = new java.util.ArrayList<>(); return emojiEmojiIds; }
            /** Urls of the magic effects waiting to be played on this seat; created on first use. */
            public List<String> getMagicalUrls() { if (magicalUrls == null) magicalUrls = new java.util.ArrayList<>(); return magicalUrls; }
        }

        /**
         * One quick-chat phrase.
         */
        public static class FastChatBean {
            private String fast_chat_content;

            public String getFast_chat_content() {
                return fast_chat_content;
            }

            public void setFast_chat_content(String fast_chat_content) {
                this.fast_chat_content = fast_chat_content;
            }
        }

        /**
         * user_number is kept apart from user_id, both as text; nothing here links the two.
         */
        public static class NamingUserBean {
            private String user_avatar;
            private String user_id;
            private String user_nickname;
            private String room_id;
            private String user_number;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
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

        /**
         * Prices here are text, unlike the int price bounds in the auction config's IntimacyDay,
         * so compare them only after parsing.
         */
        public static class OrderDemandBean {
            private String accompany_type;
            private String gender;
            /**
             * Nothing here checks that min_price is at most max_price; parse both before
             * comparing, since as text "50" sorts after "200".
             */
            private String max_price;
            private String min_price;
            private String remark;
            private String skill_id;
            private String skill_name;
            private String skill_unit;
            /**
             * State as raw text; the class offers haveId, not this field, for testing whether a
             * demand is present.
             */
            private String state;
            /**
             * haveId reads this: null, "" and "0" mean no demand, and any other text, e.g. "17",
             * means a real one.
             */
            private String id;

            public String getAccompany_type() {
                return accompany_type;
            }

            public void setAccompany_type(String accompany_type) {
                this.accompany_type = accompany_type;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getMax_price() {
                return max_price;
            }

            public void setMax_price(String max_price) {
                this.max_price = max_price;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSkill_id() {
                return skill_id;
            }

            public void setSkill_id(String skill_id) {
                this.skill_id = skill_id;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public String getSkill_unit() {
                return skill_unit;
            }

            public void setSkill_unit(String skill_unit) {
                this.skill_unit = skill_unit;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
            /** An order demand exists once the server has given it an id. */
            public boolean haveId() { return id != null && !id.isEmpty() && !"0".equals(id); }
        }

        /**
         * Hot value and rank are text; getRoomHotInfoValue in DBean is the null-safe way to read
         * hot_value.
         */
        public static class RoomHotInfoBean {
            private String room_id;
            private String hot_value;
            private String rank_index;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getHot_value() {
                return hot_value;
            }

            public void setHot_value(String hot_value) {
                this.hot_value = hot_value;
            }

            public String getRank_index() {
                return rank_index;
            }

            public void setRank_index(String rank_index) {
                this.rank_index = rank_index;
            }
            /**
             * Needed for the same reason as RoomSeatBean's empty constructor, since a second
             * constructor is declared.
             */
            public RoomHotInfoBean() { }
            /**
             * Takes rank first and hot value second, the reverse of the field order, and leaves
             * room_id null; e.g. ("1", "9000") sets rank_index "1" and hot_value "9000".
             */
            public RoomHotInfoBean(String rank_index, String hot_value) { this.rank_index = rank_index; this.hot_value = hot_value; }
        }
    }
}
