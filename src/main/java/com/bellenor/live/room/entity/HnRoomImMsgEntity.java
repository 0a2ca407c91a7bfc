/*
 * Maps every room push onto one Java object: type and msg sit at the top, and data is a single
 * flat object holding the fields of all push types, so for any one push most fields stay null, 0
 * or false. Read type first, then only the fields that type fills. Field names equal the JSON
 * keys, so the snake_case names must not be renamed; the few camelCase ones (roomNameLength,
 * myRoomPKValueChange, userShowNew) are matched by their exact names in the same way. Nested lists
 * use the small bean classes at the end, while seats, hot values, senders and intimacy reuse types
 * from the room models and the shared beans.
 */
package com.bellenor.live.room.entity;

import com.seldarel.bean.HnRoomWelcomeUserBean;

import java.util.List;
import com.bellenor.live.room.model.HnRoomPattedValueBean;
import com.seldarel.bean.FuserBean;
import com.seldarel.bean.TtRoomWaitNumBean;
import com.seldarel.model.HnRoomIntimacyRelationModel;
import com.bellenor.live.room.model.BidingSet;
import com.bellenor.live.room.model.HnRoomPattedGxResultModel;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

/**
 * A room push as it arrives from the IM group (or from msg_push_data of an HTTP reply):
 * {type, msg, data}; data carries the fields of every room push type, each type filling only its own.
 */
public class HnRoomImMsgEntity {
    /**
     * The push type, the one field to check before reading data, since data holds the union of all
     * the types' fields.
     */
    private String type;
    /**
     * Accompanying text of the push; it is null when absent.
     */
    private String msg;
    /**
     * Null when the push has no data object, so check it before reading any field.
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

    /**
     * All the push fields live in data, so replacing it swaps every one of them at once.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The int and boolean fields default to 0 or false when their key is missing, so an absent
     * value cannot be told from a real 0 or false; the object and String fields stay null instead.
     */
    public static class DataBean {
        private String accompany_type;
        /**
         * Every _flg field is a raw string, not a boolean. Compare with the constant on the left,
         * so a null flag simply does not match.
         */
        private String action_flg;
        /**
         * Parsed directly into BidingSet from the room models.
         */
        private BidingSet biding_set;
        /**
         * Reuses the nested Dbean of HnRoomPattedGxResultModel, so this object has the same shape
         * as that model's d.
         */
        private HnRoomPattedGxResultModel.Dbean bind_info;
        /**
         * Button text as sent; it is null when the push has none.
         */
        private String btn_text;
        private String category;
        /**
         * One of the few numeric fields: Gson accepts a number or a numeric string here but fails
         * the whole push on any other text, whereas the String fields take any text.
         */
        private int change_number;
        private String change_room_host_value_flg;
        /**
         * color_word and word_color further down are two different keys, and each stays null
         * unless its own key is sent.
         */
        private String color_word;
        private String content;
        /**
         * The open flag is a string, and count_down_second below is an int that is 0 when absent,
         * so a countdown of 0 and a missing one look the same.
         */
        private String count_down_open_flg;
        private int count_down_second;
        private int duration;
        private String emoticon_id;
        /**
         * An int count of days; it is 0 when the key is absent.
         */
        private int enter_room_day_number;
        private String fans_group_name;
        private String fans_group_user_level;
        /**
         * The sender as the shared FuserBean itself, whereas the gift push parses its sender into
         * a subclass.
         */
        private FuserBean fuser;
        /**
         * gender, user_gender and invite_user_gender are three separate keys, and each stays null
         * unless it is sent.
         */
        private String gender;
        private String get_type;
        /**
         * get_user_id and get_user_nickname describe one user under two keys; the to_user_ and
         * invite_user_ fields follow the same pattern.
         */
        private String get_user_id;
        private String get_user_nickname;
        /**
         * The gift cost as text, to be parsed before any arithmetic.
         */
        private String gift_coin;
        /**
         * Several gifts, each with only a logo, a name and a number; see GiftListBean.
         */
        private List<GiftListBean> gift_list;
        /**
         * The single-gift fields; each gift_list item holds the same three values.
         */
        private String gift_logo;
        private String gift_name;
        private String gift_number;
        private String guard_category;
        private String guard_user_id;
        private String guard_user_nickname;
        private String host_seat_effects_source;
        /**
         * hot_value is a plain string, while room_hot_value below is a parsed object; the two come
         * under separate keys.
         */
        private String hot_value;
        /**
         * A bare id whose meaning depends on the push type, like every field of this union.
         */
        private String id;
        private String info;
        /**
         * Parsed into HnRoomIntimacyRelationModel; intimacy_relation_enter_notify below is a
         * different key with a different type.
         */
        private HnRoomIntimacyRelationModel intimacy_relation;
        /**
         * The entry notice as HnIntimacyRelationEnterNotifyEntity: the full text plus the coloured
         * pieces of it.
         */
        private HnIntimacyRelationEnterNotifyEntity intimacy_relation_enter_notify;
        private String invite_user_gender;
        private String invite_user_id;
        private String invite_user_nickname;
        /**
         * is_all_notice and is_last_month_super_user are strings, not booleans, despite the is_
         * prefix, so compare them by value.
         */
        private String is_all_notice;
        private String is_last_month_super_user;
        /**
         * The seats that were left, each with its seat number and user id as strings; see
         * LeaveSeatNumberListBean.
         */
        private List<LeaveSeatNumberListBean> leave_seat_number_list;
        private String like_seat_number;
        /**
         * Both price bounds are strings. Parse them before comparing, because as text "100" sorts
         * before "20".
         */
        private String max_price;
        private String min_price;
        /**
         * Unlike its neighbours it has no snake_case name, and its getter starts with get rather
         * than is. A JSON key with exactly this name fills it; otherwise it stays false until
         * setMyRoomPKValueChange is called.
         */
        private boolean myRoomPKValueChange;
        /**
         * Seat numbers are strings. old_seat_number and new_seat_number are separate keys, and
         * each is null when absent.
         */
        private String new_seat_number;
        /**
         * An object of type TtRoomWaitNumBean, whereas wait_number below is a plain int; they come
         * under different keys.
         */
        private TtRoomWaitNumBean new_wait_count;
        private String old_seat_number;
        private String open_flg;
        /**
         * The same names as the PK fields HnRoomPkResultDialog reads from its own reply model, but
         * here they parse into this class.
         */
        private String pk_room_name;
        private String pk_value;
        /**
         * A rank position as text, for example "1"; parse it before ordering, since "10" sorts
         * before "2" as text.
         */
        private String rank_index;
        private String remark;
        private String result_flg;
        /**
         * A String despite its name, so parse it before using it as a length.
         */
        private String roomNameLength;
        private String room_auth_flg;
        private String room_background;
        private String room_background_img;
        private String room_background_source;
        /**
         * room_category and room_live_model are raw strings; compare them by value.
         */
        private String room_category;
        private String room_cover;
        private String room_forbidden_flg;
        private String room_friend_hat_info;
        private String room_heart_stat_open_flg;
        /**
         * Reuses the room-entry model's hot info type, the same one the gift push uses.
         */
        private TtEnterRoomMessageModel.DBean.RoomHotInfoBean room_hot_value;
        private String room_id;
        /**
         * room_intimacys and room_patted_info both parse into HnRoomPattedValueBean.
         */
        private HnRoomPattedValueBean room_intimacys;
        private String room_live_model;
        private String room_name;
        private String room_notice_title;
        private String room_notice_word;
        /**
         * The online count as text; parse it before adding to it.
         */
        private String room_online_count;
        private String room_open_flg;
        private HnRoomPattedValueBean room_patted_info;
        /**
         * An int, while room_step below is a String; they are different keys, and each must be
         * read with its own type.
         */
        private int room_pk_step;
        /**
         * The seat list in the room-entry seat type, not the smaller RoomSeatBean of the gift
         * push.
         */
        private List<TtEnterRoomMessageModel.DBean.RoomSeatBean> room_seat;
        private String room_seat_voice_flg;
        private String room_step;
        private String room_team_battles_value;
        /**
         * An int total that is 0 when absent.
         */
        private int room_total_radio_guard;
        private String seat_emoticon_gif;
        private String seat_flg;
        /**
         * seat_number is a string, whereas the gift push's UserListBean holds its seat as an int.
         */
        private String seat_number;
        private String seat_wait_category;
        private String seat_wait_flg;
        private String send_gift_avatar;
        private String send_gift_text;
        private String skill_id;
        private String skill_name;
        private String skill_unit;
        /**
         * start_time is a raw string; its format is not parsed here.
         */
        private String start_time;
        /**
         * state is a raw string with no fixed set of values in this class.
         */
        private String state;
        /**
         * Pairs of seat numbers, first and second, as strings; see SuccessListBean.
         */
        private List<SuccessListBean> success_list;
        /**
         * A raw string. HnRoomTeamWinDialog.newInstance takes a success team and a result flag as
         * strings, and that dialog treats any success team other than exactly "red" as blue.
         */
        private String success_team;
        private String t_id;
        private String title;
        private String to_user_avatar;
        private String to_user_id;
        private String to_user_nickname;
        private String treasure_icon;
        private String treasure_name;
        private String treasure_number;
        /**
         * Like myRoomPKValueChange, a camelCase boolean with a get-style getter. It is false
         * unless its exact key arrives as true or setUserShowNew is called.
         */
        private boolean userShowNew;
        private String user_agent_category;
        private String user_avatar;
        private String user_bubble_source;
        private String user_charm_level;
        private String user_gender;
        /**
         * The user_ fields describe one user, while fuser, to_user_, get_user_, guard_user_ and
         * invite_user_ carry other users under their own keys.
         */
        private String user_id;
        /**
         * Users as an id and a nickname only. This UserListBean is a different class from the gift
         * push's, which adds a seat and an intimacy relation.
         */
        private List<UserListBean> user_list;
        private String user_nickname;
        private String user_nobility_source;
        private String user_number;
        private String user_radio_guard_top_flg;
        private String user_rich_level;
        private String user_role_flg;
        private String user_title_source;
        /**
         * An int count that is 0 when absent.
         */
        private int wait_number;
        /**
         * The welcome target, parsed into HnRoomWelcomeUserBean from the shared beans.
         */
        private HnRoomWelcomeUserBean welcome_user;
        /**
         * Winners as UsersBean, whose keys are avatar and nickname without the user_ prefix used
         * elsewhere in data.
         */
        private List<UsersBean> win_user;
        private String word_color;

        public String getAccompany_type() {
            return accompany_type;
        }

        public void setAccompany_type(String accompany_type) {
            this.accompany_type = accompany_type;
        }

        public String getAction_flg() {
            return action_flg;
        }

        public void setAction_flg(String action_flg) {
            this.action_flg = action_flg;
        }

        public BidingSet getBiding_set() {
            return biding_set;
        }

        public void setBiding_set(BidingSet biding_set) {
            this.biding_set = biding_set;
        }

        public HnRoomPattedGxResultModel.Dbean getBind_info() {
            return bind_info;
        }

        public void setBind_info(HnRoomPattedGxResultModel.Dbean bind_info) {
            this.bind_info = bind_info;
        }

        public String getBtn_text() {
            return btn_text;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getChange_number() {
            return change_number;
        }

        public void setChange_number(int change_number) {
            this.change_number = change_number;
        }

        public String getChange_room_host_value_flg() {
            return change_room_host_value_flg;
        }

        public void setChange_room_host_value_flg(String change_room_host_value_flg) {
            this.change_room_host_value_flg = change_room_host_value_flg;
        }

        public String getColor_word() {
            return color_word;
        }

        public void setColor_word(String color_word) {
            this.color_word = color_word;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCount_down_open_flg() {
            return count_down_open_flg;
        }

        public void setCount_down_open_flg(String count_down_open_flg) {
            this.count_down_open_flg = count_down_open_flg;
        }

        public int getCount_down_second() {
            return count_down_second;
        }

        public void setCount_down_second(int count_down_second) {
            this.count_down_second = count_down_second;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getEmoticon_id() {
            return emoticon_id;
        }

        public void setEmoticon_id(String emoticon_id) {
            this.emoticon_id = emoticon_id;
        }

        public int getEnter_room_day_number() {
            return enter_room_day_number;
        }

        public void setEnter_room_day_number(int enter_room_day_number) {
            this.enter_room_day_number = enter_room_day_number;
        }

        public String getFans_group_name() {
            return fans_group_name;
        }

        public void setFans_group_name(String fans_group_name) {
            this.fans_group_name = fans_group_name;
        }

        public String getFans_group_user_level() {
            return fans_group_user_level;
        }

        public void setFans_group_user_level(String fans_group_user_level) {
            this.fans_group_user_level = fans_group_user_level;
        }

        public FuserBean getFuser() {
            return fuser;
        }

        public void setFuser(FuserBean fuser) {
            this.fuser = fuser;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGet_type() {
            return get_type;
        }

        public void setGet_type(String get_type) {
            this.get_type = get_type;
        }

        public String getGet_user_id() {
            return get_user_id;
        }

        public void setGet_user_id(String get_user_id) {
            this.get_user_id = get_user_id;
        }

        public String getGet_user_nickname() {
            return get_user_nickname;
        }

        public void setGet_user_nickname(String get_user_nickname) {
            this.get_user_nickname = get_user_nickname;
        }

        public String getGift_coin() {
            return gift_coin;
        }

        public void setGift_coin(String gift_coin) {
            this.gift_coin = gift_coin;
        }

        /**
         * Returns the parsed list itself, which is null rather than empty when the key was absent.
         */
        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }

        public String getGift_logo() {
            return gift_logo;
        }

        public void setGift_logo(String gift_logo) {
            this.gift_logo = gift_logo;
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

        public String getGuard_category() {
            return guard_category;
        }

        public void setGuard_category(String guard_category) {
            this.guard_category = guard_category;
        }

        public String getGuard_user_id() {
            return guard_user_id;
        }

        public void setGuard_user_id(String guard_user_id) {
            this.guard_user_id = guard_user_id;
        }

        public String getGuard_user_nickname() {
            return guard_user_nickname;
        }

        public void setGuard_user_nickname(String guard_user_nickname) {
            this.guard_user_nickname = guard_user_nickname;
        }

        public String getHost_seat_effects_source() {
            return host_seat_effects_source;
        }

        public void setHost_seat_effects_source(String host_seat_effects_source) {
            this.host_seat_effects_source = host_seat_effects_source;
        }

        public String getHot_value() {
            return hot_value;
        }

        public void setHot_value(String hot_value) {
            this.hot_value = hot_value;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public HnRoomIntimacyRelationModel getIntimacy_relation() {
            return intimacy_relation;
        }

        public void setIntimacy_relation(HnRoomIntimacyRelationModel intimacy_relation) {
            this.intimacy_relation = intimacy_relation;
        }

        public HnIntimacyRelationEnterNotifyEntity getIntimacy_relation_enter_notify() {
            return intimacy_relation_enter_notify;
        }

        public void setIntimacy_relation_enter_notify(HnIntimacyRelationEnterNotifyEntity intimacy_relation_enter_notify) {
            this.intimacy_relation_enter_notify = intimacy_relation_enter_notify;
        }

        public String getInvite_user_gender() {
            return invite_user_gender;
        }

        public void setInvite_user_gender(String invite_user_gender) {
            this.invite_user_gender = invite_user_gender;
        }

        public String getInvite_user_id() {
            return invite_user_id;
        }

        public void setInvite_user_id(String invite_user_id) {
            this.invite_user_id = invite_user_id;
        }

        public String getInvite_user_nickname() {
            return invite_user_nickname;
        }

        public void setInvite_user_nickname(String invite_user_nickname) {
            this.invite_user_nickname = invite_user_nickname;
        }

        public String getIs_all_notice() {
            return is_all_notice;
        }

        public void setIs_all_notice(String is_all_notice) {
            this.is_all_notice = is_all_notice;
        }

        public String getIs_last_month_super_user() {
            return is_last_month_super_user;
        }

        public void setIs_last_month_super_user(String is_last_month_super_user) {
            this.is_last_month_super_user = is_last_month_super_user;
        }

        public List<LeaveSeatNumberListBean> getLeave_seat_number_list() {
            return leave_seat_number_list;
        }

        public void setLeave_seat_number_list(List<LeaveSeatNumberListBean> leave_seat_number_list) {
            this.leave_seat_number_list = leave_seat_number_list;
        }

        public String getLike_seat_number() {
            return like_seat_number;
        }

        public void setLike_seat_number(String like_seat_number) {
            this.like_seat_number = like_seat_number;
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

        /**
         * The getter is named getMyRoomPKValueChange, so callers use this name rather than an
         * is-style getter.
         */
        public boolean getMyRoomPKValueChange() {
            return myRoomPKValueChange;
        }

        public void setMyRoomPKValueChange(boolean myRoomPKValueChange) {
            this.myRoomPKValueChange = myRoomPKValueChange;
        }

        public String getNew_seat_number() {
            return new_seat_number;
        }

        public void setNew_seat_number(String new_seat_number) {
            this.new_seat_number = new_seat_number;
        }

        public TtRoomWaitNumBean getNew_wait_count() {
            return new_wait_count;
        }

        public void setNew_wait_count(TtRoomWaitNumBean new_wait_count) {
            this.new_wait_count = new_wait_count;
        }

        public String getOld_seat_number() {
            return old_seat_number;
        }

        public void setOld_seat_number(String old_seat_number) {
            this.old_seat_number = old_seat_number;
        }

        public String getOpen_flg() {
            return open_flg;
        }

        public void setOpen_flg(String open_flg) {
            this.open_flg = open_flg;
        }

        public String getPk_room_name() {
            return pk_room_name;
        }

        public void setPk_room_name(String pk_room_name) {
            this.pk_room_name = pk_room_name;
        }

        public String getPk_value() {
            return pk_value;
        }

        public void setPk_value(String pk_value) {
            this.pk_value = pk_value;
        }

        public String getRank_index() {
            return rank_index;
        }

        public void setRank_index(String rank_index) {
            this.rank_index = rank_index;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getResult_flg() {
            return result_flg;
        }

        public void setResult_flg(String result_flg) {
            this.result_flg = result_flg;
        }

        public String getRoomNameLength() {
            return roomNameLength;
        }

        public void setRoomNameLength(String roomNameLength) {
            this.roomNameLength = roomNameLength;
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

        public String getRoom_forbidden_flg() {
            return room_forbidden_flg;
        }

        public void setRoom_forbidden_flg(String room_forbidden_flg) {
            this.room_forbidden_flg = room_forbidden_flg;
        }

        public String getRoom_friend_hat_info() {
            return room_friend_hat_info;
        }

        public void setRoom_friend_hat_info(String room_friend_hat_info) {
            this.room_friend_hat_info = room_friend_hat_info;
        }

        public String getRoom_heart_stat_open_flg() {
            return room_heart_stat_open_flg;
        }

        public void setRoom_heart_stat_open_flg(String room_heart_stat_open_flg) {
            this.room_heart_stat_open_flg = room_heart_stat_open_flg;
        }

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

        public String getRoom_online_count() {
            return room_online_count;
        }

        public void setRoom_online_count(String room_online_count) {
            this.room_online_count = room_online_count;
        }

        public String getRoom_open_flg() {
            return room_open_flg;
        }

        public void setRoom_open_flg(String room_open_flg) {
            this.room_open_flg = room_open_flg;
        }

        public HnRoomPattedValueBean getRoom_patted_info() {
            return room_patted_info;
        }

        public void setRoom_patted_info(HnRoomPattedValueBean room_patted_info) {
            this.room_patted_info = room_patted_info;
        }

        /**
         * Returns 0 when the key was missing, which cannot be told apart from a step of 0.
         */
        public int getRoom_pk_step() {
            return room_pk_step;
        }

        public void setRoom_pk_step(int room_pk_step) {
            this.room_pk_step = room_pk_step;
        }

        /**
         * Returns the parsed list itself, so callers that change it change this push's data.
         */
        public List<TtEnterRoomMessageModel.DBean.RoomSeatBean> getRoom_seat() {
            return room_seat;
        }

        public void setRoom_seat(List<TtEnterRoomMessageModel.DBean.RoomSeatBean> room_seat) {
            this.room_seat = room_seat;
        }

        public String getRoom_seat_voice_flg() {
            return room_seat_voice_flg;
        }

        public void setRoom_seat_voice_flg(String room_seat_voice_flg) {
            this.room_seat_voice_flg = room_seat_voice_flg;
        }

        public String getRoom_step() {
            return room_step;
        }

        public void setRoom_step(String room_step) {
            this.room_step = room_step;
        }

        public String getRoom_team_battles_value() {
            return room_team_battles_value;
        }

        public void setRoom_team_battles_value(String room_team_battles_value) {
            this.room_team_battles_value = room_team_battles_value;
        }

        public int getRoom_total_radio_guard() {
            return room_total_radio_guard;
        }

        public void setRoom_total_radio_guard(int room_total_radio_guard) {
            this.room_total_radio_guard = room_total_radio_guard;
        }

        public String getSeat_emoticon_gif() {
            return seat_emoticon_gif;
        }

        public void setSeat_emoticon_gif(String seat_emoticon_gif) {
            this.seat_emoticon_gif = seat_emoticon_gif;
        }

        public String getSeat_flg() {
            return seat_flg;
        }

        public void setSeat_flg(String seat_flg) {
            this.seat_flg = seat_flg;
        }

        public String getSeat_number() {
            return seat_number;
        }

        public void setSeat_number(String seat_number) {
            this.seat_number = seat_number;
        }

        public String getSeat_wait_category() {
            return seat_wait_category;
        }

        public void setSeat_wait_category(String seat_wait_category) {
            this.seat_wait_category = seat_wait_category;
        }

        public String getSeat_wait_flg() {
            return seat_wait_flg;
        }

        public void setSeat_wait_flg(String seat_wait_flg) {
            this.seat_wait_flg = seat_wait_flg;
        }

        public String getSend_gift_avatar() {
            return send_gift_avatar;
        }

        public void setSend_gift_avatar(String send_gift_avatar) {
            this.send_gift_avatar = send_gift_avatar;
        }

        public String getSend_gift_text() {
            return send_gift_text;
        }

        public void setSend_gift_text(String send_gift_text) {
            this.send_gift_text = send_gift_text;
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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<SuccessListBean> getSuccess_list() {
            return success_list;
        }

        public void setSuccess_list(List<SuccessListBean> success_list) {
            this.success_list = success_list;
        }

        public String getSuccess_team() {
            return success_team;
        }

        public void setSuccess_team(String success_team) {
            this.success_team = success_team;
        }

        public String getT_id() {
            return t_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTo_user_avatar() {
            return to_user_avatar;
        }

        public void setTo_user_avatar(String to_user_avatar) {
            this.to_user_avatar = to_user_avatar;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public String getTo_user_nickname() {
            return to_user_nickname;
        }

        public void setTo_user_nickname(String to_user_nickname) {
            this.to_user_nickname = to_user_nickname;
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

        /**
         * Also a get-style boolean getter: false when the key was missing or sent as false.
         */
        public boolean getUserShowNew() {
            return userShowNew;
        }

        public void setUserShowNew(boolean userShowNew) {
            this.userShowNew = userShowNew;
        }

        public String getUser_agent_category() {
            return user_agent_category;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_bubble_source() {
            return user_bubble_source;
        }

        public void setUser_bubble_source(String user_bubble_source) {
            this.user_bubble_source = user_bubble_source;
        }

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this.user_list = user_list;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public String getUser_radio_guard_top_flg() {
            return user_radio_guard_top_flg;
        }

        public void setUser_radio_guard_top_flg(String user_radio_guard_top_flg) {
            this.user_radio_guard_top_flg = user_radio_guard_top_flg;
        }

        public String getUser_rich_level() {
            return user_rich_level;
        }

        public void setUser_rich_level(String user_rich_level) {
            this.user_rich_level = user_rich_level;
        }

        public String getUser_role_flg() {
            return user_role_flg;
        }

        public void setUser_role_flg(String user_role_flg) {
            this.user_role_flg = user_role_flg;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }

        public int getWait_number() {
            return wait_number;
        }

        public void setWait_number(int wait_number) {
            this.wait_number = wait_number;
        }

        public HnRoomWelcomeUserBean getWelcome_user() {
            return welcome_user;
        }

        public void setWelcome_user(HnRoomWelcomeUserBean welcome_user) {
            this.welcome_user = welcome_user;
        }

        public List<UsersBean> getWin_user() {
            return win_user;
        }

        public void setWin_user(List<UsersBean> win_user) {
            this.win_user = win_user;
        }

        public String getWord_color() {
            return word_color;
        }

        public void setWord_color(String word_color) {
            this.word_color = word_color;
        }
        /**
         * Only an id and a nickname, both strings.
         */
        public static class UserListBean {
            private String user_id;
            private String user_nickname;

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
         * Two seat numbers per entry, first and second, both strings; parse each one before
         * comparing it with int seat numbers.
         */
        public static class SuccessListBean {
            private String first_room_seat_number;
            private String second_room_seat_number;

            public String getFirst_room_seat_number() {
                return first_room_seat_number;
            }

            public void setFirst_room_seat_number(String first_room_seat_number) {
                this.first_room_seat_number = first_room_seat_number;
            }

            public String getSecond_room_seat_number() {
                return second_room_seat_number;
            }

            public void setSecond_room_seat_number(String second_room_seat_number) {
                this.second_room_seat_number = second_room_seat_number;
            }
        }

        /**
         * A winner entry. The keys avatar, nickname and user_id must match the JSON exactly,
         * because none of them carries the user_ prefix that the rest of data uses.
         */
        public static class UsersBean {
            private String avatar;
            private String nickname;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * A lighter gift item than the gift push's GiftBean: no id, sources or duration, only a
         * logo, a name and a number.
         */
        public static class GiftListBean {
            private String gift_logo;
            private String gift_name;
            private String gift_number;

            public String getGift_logo() {
                return gift_logo;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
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
        }

        /**
         * Seat and user as strings; a seat number of "3" has to be parsed before it can match int
         * seat numbers elsewhere.
         */
        public static class LeaveSeatNumberListBean {
            private String room_seat_number;
            private String room_seat_user_id;

            public String getRoom_seat_number() {
                return room_seat_number;
            }

            public void setRoom_seat_number(String room_seat_number) {
                this.room_seat_number = room_seat_number;
            }

            public String getRoom_seat_user_id() {
                return room_seat_user_id;
            }

            public void setRoom_seat_user_id(String room_seat_user_id) {
                this.room_seat_user_id = room_seat_user_id;
            }
        }
    }
}
