/*
 * Holds one chat message as a plain Serializable data object. It carries routing data (sender and
 * receiver users, session and room ids) and optional payloads for text, files, gifts, orders,
 * repacket details and an intimacy relation. The nested UserBean, FileBean, GiftBean, OrderBean
 * and RelationBean group those payloads, and all five implement Serializable so the whole object
 * graph can go through Java serialization. Nearly every member is a plain getter or setter; the
 * few with logic supply defaults or shorten the room name. No member reads msgType or checks which
 * payloads are present, so keeping them consistent is up to callers.
 */
package com.calnotix.chatui.enity;

import android.text.TextUtils;

import com.seldarel.bean.HnUserBubbleBean;

import java.io.Serializable;

/**
 * Because it implements Serializable, every non-transient field reached from a message, nested
 * beans included, must be serializable too, or writing the object fails at runtime.
 */
public class IMMessageImpl implements Serializable {

    /**
     * No member here generates or checks this id, so its uniqueness rests on whoever sets it.
     */
    private String messageId;
    /**
     * A primitive long, so an unset time reads as 0 rather than null; its unit is whatever the
     * caller of setTime supplies.
     */
    private long time;
    /**
     * Direction, session type and session id are free-form strings; nothing in this class limits
     * them to particular values.
     */
    private String direct;
    private String sessionType;
    private String sessionId;
    /**
     * Sender and receiver are separate UserBean objects, and each stays null until its setter
     * runs.
     */
    private UserBean fromUser;
    private UserBean toUser;
    /**
     * Optional payload objects; each remains null unless a setter assigns it, so readers should
     * null-check before use.
     */
    private FileBean file;
    private GiftBean gift;
    /**
     * The text fields are independent of one another; setting one never fills or clears another.
     */
    private String content;
    private String user_content;
    private String title;
    private String technician_title;
    private String technician_content;
    private String status;
    private String msgType;
    /**
     * The read state is a raw string with no default, so an unset message returns null from
     * getReadType.
     */
    private String readType;
    private OrderBean order;
    private String room_id;
    /**
     * room_name feeds getRoomNameMaxLength, while getRoom_name still returns the full, uncut
     * value.
     */
    private String room_name;
    private String clickType;
    /**
     * Explicitly false by default; isTop() reads it and setTop(boolean) writes it.
     */
    private boolean isTop = false;
    private String emotionId;//动画表情的id
    private String team_room_id;
    /**
     * Starts as "0" so a new message reports zero before any setter runs; the getter also falls
     * back to "0" if the field is later set to null or empty.
     */
    private String user_chat_duration = "0";//用户聊天时长
    private String textType;//文本的类型
    private String extra_type;
    private RelationBean intimacy_relation; // 亲密等级关系
    /**
     * Kept as a string rather than a boolean, and nothing here interprets its value.
     */
    private String is_stranger;
    /**
     * Public, unlike the neighbouring fields, so code can read or overwrite it directly as well as
     * through getOrder_type and setOrder_type.
     */
    public String order_type;// 订单下单对方类型
    /**
     * The amount is stored as a string with no parsing or range check.
     */
    private String repacket_coin;//红包金额
    private String repacket_content;//红包留言
    /**
     * May be left null or empty; the first getRepacket_state call turns that into "normal".
     */
    private String repacket_state;//红包状态，默认 normal
    public void setRepacket_content(String repacket_content) {
        this.repacket_content = repacket_content;
    }

    public String getRepacket_content() {
        return repacket_content;
    }

    public void setRepacket_coin(String repacket_coin) {
        this.repacket_coin = repacket_coin;
    }

    public String getRepacket_coin() {
        return repacket_coin;
    }

    public void setRepacket_state(String repacket_state) {
        this.repacket_state = repacket_state;
    }

    /**
     * Lazy default: a null or empty state is written back into the field as "normal" before it is
     * returned, so this getter has a side effect. Later reads and serialization then see "normal".
     * For example, after setRepacket_state("") the first call stores and returns "normal".
     */
    public String getRepacket_state() {
        if(TextUtils.isEmpty(repacket_state)){
            repacket_state = "normal";
        }
        return repacket_state;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getIs_stranger() {
        return is_stranger;
    }

    public void setIs_stranger(String is_stranger) {
        this.is_stranger = is_stranger;
    }

    public RelationBean getIntimacy_relation() {
        return intimacy_relation;
    }

    public void setIntimacy_relation(RelationBean intimacy_relation) {
        this.intimacy_relation = intimacy_relation;
    }

    public String getExtra_type() {
        return extra_type;
    }

    public void setExtra_type(String extra_type) {
        this.extra_type = extra_type;
    }

    public String getTextType() {
        return textType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    /**
     * Unlike getRepacket_state, this "0" fallback is only returned, never stored. After
     * setUser_chat_duration(null) the call returns "0" while the field itself stays null.
     */
    public String getUser_chat_duration() {
        if(TextUtils.isEmpty(user_chat_duration)){
            return "0";
        }
        return user_chat_duration;
    }

    public void setUser_chat_duration(String user_chat_duration) {
        this.user_chat_duration = user_chat_duration;
    }

    public String getEmotionId() {
        return emotionId;
    }

    public void setEmotionId(String emotionId) {
        this.emotionId = emotionId;
    }

    public String getTeam_room_id() {
        return team_room_id;
    }

    public void setTeam_room_id(String team_room_id) {
        this.team_room_id = team_room_id;
    }

    /**
     * Builds a display name capped for short labels. A null or empty room_name yields "" rather
     * than null, and a name of up to 7 characters comes back unchanged, e.g. "ABCDEFG".
     */
    public String getRoomNameMaxLength() {
        if (!TextUtils.isEmpty(room_name)) {
            if (room_name.length() > 7) {
                // The end index 6 is exclusive, so characters 0 to 5 are kept. An 8-character name
                // "ABCDEFGH" becomes "ABCDEF...", and every shortened result is 9 characters long.
                return room_name.substring(0, 6) + "...";
            }
            return room_name;
        }
        return "";
    }

    public String getUser_content() {
        return user_content;
    }

    public void setUser_content(String user_content) {
        this.user_content = user_content;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTechnician_title() {
        return technician_title;
    }

    public void setTechnician_title(String technician_title) {
        this.technician_title = technician_title;
    }

    public String getTechnician_content() {
        return technician_content;
    }

    public void setTechnician_content(String technician_content) {
        this.technician_content = technician_content;
    }

    /**
     * Bean-style property named top: isTop reads and setTop writes the same field.
     */
    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSessionType() {
        return sessionType;
    }

    /**
     * The parameter names use snake_case but write the camelCase field. The same pattern holds for
     * setSessionId, setFromUser, setToUser, and for FileBean's setFileUrl and setFilePath.
     */
    public void setSessionType(String session_type) {
        this.sessionType = session_type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String session_id) {
        this.sessionId = session_id;
    }

    public UserBean getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserBean from_user) {
        this.fromUser = from_user;
    }

    public UserBean getToUser() {
        return toUser;
    }

    public void setToUser(UserBean to_user) {
        this.toUser = to_user;
    }

    public GiftBean getGift() {
        return gift;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    public FileBean getFile() {
        return file;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getReadType() {
        return readType;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

    /**
     * Order payload attached to a message. Counts, coin amounts and times are all strings, so any
     * numeric use needs parsing first; only order_count_down_duration and action_status are ints.
     */
    public static class OrderBean implements Serializable{

        private String order_id;
        private String order_accompany_type;
        private String order_skill_unit;
        private String skill_id;
        private String order_create_time;
        private String order_dot;
        private String order_single_coin;
        /**
         * As ints these two read as 0 when unset, so a missing value cannot be told apart from an
         * explicit 0.
         */
        private int order_count_down_duration;
        private int action_status;
        private String order_appointment_time;
        private String skill_single_unit;
        private String skill_name;
        private String order_count;
        private String order_status;

        public String getOrder_create_time() {
            return order_create_time;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }

        public String getOrder_accompany_type() {
            return order_accompany_type;
        }

        public void setOrder_accompany_type(String order_accompany_type) {
            this.order_accompany_type = order_accompany_type;
        }

        public String getOrder_skill_unit() {
            return order_skill_unit;
        }

        public void setOrder_skill_unit(String order_skill_unit) {
            this.order_skill_unit = order_skill_unit;
        }

        public String getSkill_id() {
            return skill_id;
        }

        public void setSkill_id(String skill_id) {
            this.skill_id = skill_id;
        }

        public int getAction_status() {
            return action_status;
        }

        public void setAction_status(int action_status) {
            this.action_status = action_status;
        }

        public int getOrder_count_down_duration() {
            return order_count_down_duration;
        }

        public void setOrder_count_down_duration(int order_count_down_duration) {
            this.order_count_down_duration = order_count_down_duration;
        }

        public String getOrder_single_coin() {
            return order_single_coin;
        }

        public void setOrder_single_coin(String order_single_coin) {
            this.order_single_coin = order_single_coin;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_dot() {
            return order_dot;
        }

        public void setOrder_dot(String order_dot) {
            this.order_dot = order_dot;
        }

        public String getOrder_appointment_time() {
            return order_appointment_time;
        }

        public void setOrder_appointment_time(String order_appointment_time) {
            this.order_appointment_time = order_appointment_time;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getSkill_single_unit() {
            return skill_single_unit;
        }

        public void setSkill_single_unit(String skill_single_unit) {
            this.skill_single_unit = skill_single_unit;
        }
    }

    /**
     * Relation payload made only of string fields with plain accessors; the coin amount, end time
     * and ids are not parsed or checked here.
     */
    public static class RelationBean implements Serializable {

        private String intimacy_log_coin;
        private String end_time;
        private String relation_name;
        private String relation_gift_url;
        private String declaration;
        private String operate_status;
        private String intimacy_log_id;

        public String getIntimacy_log_coin() {
            return intimacy_log_coin;
        }

        public void setIntimacy_log_coin(String intimacy_log_coin) {
            this.intimacy_log_coin = intimacy_log_coin;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }

        public String getRelation_gift_url() {
            return relation_gift_url;
        }

        public void setRelation_gift_url(String relation_gift_url) {
            this.relation_gift_url = relation_gift_url;
        }

        public String getDeclaration() {
            return declaration;
        }

        public void setDeclaration(String declaration) {
            this.declaration = declaration;
        }

        public String getOperate_status() {
            return operate_status;
        }

        public void setOperate_status(String operate_status) {
            this.operate_status = operate_status;
        }

        public String getIntimacy_log_id() {
            return intimacy_log_id;
        }

        public void setIntimacy_log_id(String intimacy_log_id) {
            this.intimacy_log_id = intimacy_log_id;
        }
    }

    /**
     * User snapshot used for both sender and receiver. Levels and display sources are raw strings.
     * A UserBean with a non-null user_bubble_info can only be serialized if HnUserBubbleBean is
     * itself Serializable.
     */
    public static class UserBean implements Serializable {

        private String user_id;
        private String user_number;
        private String user_avatar;
        private String user_nickname;
        private String user_gender;
        private String user_show_new;
        private String user_agent_category;
        private String user_rich_level;//富豪等级
        private String user_charm_level;//魅力等级
        private String user_frame_source;//头像框
        private String user_title_source;
        private String user_nobility_source;
        private HnUserBubbleBean user_bubble_info;//聊天气泡
        /**
         * Leaves every field null, for callers that fill the bean through setters or
         * deserialization.
         */
        public UserBean() {
        }

        /**
         * The avatar comes first, then id, then nickname. Because all three are Strings, passing
         * them in another order compiles but swaps the values.
         */
        public UserBean(String user_avatar, String user_id, String user_nickname) {
            this.user_avatar = user_avatar;
            this.user_id = user_id;
            this.user_nickname = user_nickname;
        }

        /**
         * Same order as the three-argument form, with user_number appended last; all other fields
         * stay null.
         */
        public UserBean(String user_avatar, String user_id, String user_nickname, String user_number) {
            this.user_avatar = user_avatar;
            this.user_id = user_id;
            this.user_nickname = user_nickname;
            this.user_number = user_number;
        }


        public String getUser_agent_category() {
            return user_agent_category;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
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

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        /**
         * Turns the raw flag into a boolean: true only for the exact, case-sensitive string "Y";
         * null, "y", "N" or anything else give false. getUser_show_new returns the raw string
         * instead.
         */
        public boolean getUserShowNew() {
            if ("Y".equals(user_show_new)) {
                return true;
            } else {
                return false;
            }
        }

        public String getUser_rich_level() {
            return user_rich_level;
        }

        public void setUser_rich_level(String user_rich_level) {
            this.user_rich_level = user_rich_level;
        }

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public String getUser_show_new() {
            return user_show_new;
        }

        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        public String getUser_frame_source() {
            return user_frame_source;
        }

        public void setUser_frame_source(String user_frame_source) {
            this.user_frame_source = user_frame_source;
        }

        public HnUserBubbleBean getUser_bubble_info() {
            return user_bubble_info;
        }

        public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
            this.user_bubble_info = user_bubble_info;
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
     * Gift payload. Every value, including giftNum and the rich and charm increments, is a string,
     * and nothing here checks that they are numeric.
     */
    public static class GiftBean implements Serializable {

        private String gift_source;//礼物来源
        private String giftId;
        private String giftLogo;
        private String giftName;
        private String giftNum;
        private String richAddNum;
        private String charmAddNum;
        private String send_user_id;
        private String send_user_nickname;
        private String send_user_avatar;
        private String get_user_id;
        private String get_user_nickname;
        private String get_user_avatar;

        public GiftBean() {
        }

        /**
         * The smallest filled form: it sets only id, logo, name and count, leaving the increments
         * and all sender and receiver fields null.
         */
        public GiftBean(String giftId, String giftLogo, String giftName, String giftNum) {
            this.giftId = giftId;
            this.giftLogo = giftLogo;
            this.giftName = giftName;
            this.giftNum = giftNum;
        }

        /**
         * Adds richAddNum and charmAddNum to the four basic fields; sender and receiver fields
         * stay null.
         */
        public GiftBean(String giftId, String giftLogo, String giftName, String giftNum, String richAddNum, String charmAddNum) {
            this.giftId = giftId;
            this.giftLogo = giftLogo;
            this.giftName = giftName;
            this.giftNum = giftNum;
            this.richAddNum = richAddNum;
            this.charmAddNum = charmAddNum;
        }

        /**
         * Fills every field except gift_source, which only setGift_source sets. The twelve String
         * parameters are positional, so callers must pass the gift fields first, then sender id,
         * nickname and avatar, then receiver id, nickname and avatar.
         */
        public GiftBean(String giftId, String giftLogo, String giftName, String giftNum, String richAddNum, String charmAddNum, String send_user_id, String send_user_nickname, String send_user_avatar, String get_user_id, String get_user_nickname, String get_user_avatar) {
            this.giftId = giftId;
            this.giftLogo = giftLogo;
            this.giftName = giftName;
            this.giftNum = giftNum;
            this.richAddNum = richAddNum;
            this.charmAddNum = charmAddNum;
            this.send_user_id = send_user_id;
            this.send_user_nickname = send_user_nickname;
            this.send_user_avatar = send_user_avatar;
            this.get_user_id = get_user_id;
            this.get_user_nickname = get_user_nickname;
            this.get_user_avatar = get_user_avatar;
        }


        public String getGift_source() {
            return gift_source;
        }

        public void setGift_source(String gift_source) {
            this.gift_source = gift_source;
        }

        public String getSend_user_id() {
            return send_user_id;
        }

        public void setSend_user_id(String send_user_id) {
            this.send_user_id = send_user_id;
        }

        public String getSend_user_nickname() {
            return send_user_nickname;
        }

        public void setSend_user_nickname(String send_user_nickname) {
            this.send_user_nickname = send_user_nickname;
        }

        public String getSend_user_avatar() {
            return send_user_avatar;
        }

        public void setSend_user_avatar(String send_user_avatar) {
            this.send_user_avatar = send_user_avatar;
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

        public String getGet_user_avatar() {
            return get_user_avatar;
        }

        public void setGet_user_avatar(String get_user_avatar) {
            this.get_user_avatar = get_user_avatar;
        }

        public String getRichAddNum() {
            return richAddNum;
        }

        public void setRichAddNum(String richAddNum) {
            this.richAddNum = richAddNum;
        }

        public String getCharmAddNum() {
            return charmAddNum;
        }

        public void setCharmAddNum(String charmAddNum) {
            this.charmAddNum = charmAddNum;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getGiftLogo() {
            return giftLogo;
        }

        public void setGiftLogo(String giftLogo) {
            this.giftLogo = giftLogo;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(String giftNum) {
            this.giftNum = giftNum;
        }
    }

    /**
     * File payload for media messages. The constructors set only filePath, duration and
     * videoCoverPath; fileUrl and videoCoverUrl are filled solely through their setters.
     */
    public static class FileBean implements Serializable {
        private String fileUrl;
        private String videoCoverUrl;//视频封面
        private String filePath;
        private String videoCoverPath;//视频封面地址
        /**
         * A primitive long, so any constructor that omits it leaves duration at 0.
         */
        private long duration;

        public FileBean() {
        }

        /**
         * Path-only form: duration stays 0 and every other field stays null.
         */
        public FileBean(String filePath) {
            this.filePath = filePath;
        }

        /**
         * duration comes before filePath in the parameter list.
         */
        public FileBean(long duration, String filePath) {
            this.duration = duration;
            this.filePath = filePath;
        }

        /**
         * Adds videoCoverPath as the third argument; fileUrl and videoCoverUrl remain null.
         */
        public FileBean(long duration, String filePath, String videoCoverPath) {
            this.duration = duration;
            this.filePath = filePath;
            this.videoCoverPath = videoCoverPath;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String file_url) {
            this.fileUrl = file_url;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public void setVideoCoverUrl(String videoCoverUrl) {
            this.videoCoverUrl = videoCoverUrl;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String file_path) {
            this.filePath = file_path;
        }

        public String getVideoCoverPath() {
            return videoCoverPath;
        }

        public void setVideoCoverPath(String videoCoverPath) {
            this.videoCoverPath = videoCoverPath;
        }
    }
}
