/*
 * Carries the data for one row of a live room's public chat list: an integer item type taken from
 * the MSG_ constants, plus optional sender, mic-seat user, gift, treasure box, red packet, guard,
 * fan group and room fields. The row type is returned through MultiItemEntity.getItemType, which
 * the multi-item adapter of the com.chad.library package uses to pick a layout, so each layout can
 * only rely on the fields its producer filled. Instances come either from the nested Builder,
 * whose build() copies its fields into a new bean, or from one of many positional constructors
 * that each fill a fixed subset and leave the rest null, false or zero. A few getters derive
 * values instead of returning a field: shortened names, a default red packet type and a guard
 * title read from string resources.
 */
package com.bellenor.live.room.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hn.library.utils.HnUiUtils;
import com.bellenor.live.R;

import java.util.List;

/***
 * 普通聊天文字消息实体
 */
public class HnRoomPublicChatBean implements MultiItemEntity {


    /**
     * 通知
     */
    public static final int MSG_NOTICE = 1;
    /*
     * 系统通知
     * */
    public static final int MSG_SYSTEM = 2;
    /***
     * 有用户进入房间（恭迎）
     */
    public static final int MSG_ENTER_ROOM = 3;
    /**
     * 进入房间播报文字内容
     */
    public static final int MSG_ENTER_ROOM_TREAD = 12;

    /**
     * 普通发言
     */
    public static final int MSG_NOMAL_MSG = 4;
    /**
     * 收藏房间
     */
    public static final int MSG_COLLECT_ROOM = 5;

    /**
     * 打赏礼物
     */
    public static final int MSG_SEND_GIFT = 6;
    /**
     * 欢迎词
     */
    public static final int MSG_WELCOME_WORD = 7;
    /**
     * 弹幕广播
     * 跑马灯
     */
    public static final int MSG_OVERALL_GIFT = 8;

    /**
     * 房间富贵守护广播加入
     */
    public static final int MSG_RADIO_GUARD = 11;
    /**
     * 收藏房间后提示信息
     */
    public static final int MSG_COLLECT_ROOM_HINT = 10;

    /**
     * 红包开关提示
     */
    public static final int MSG_REDPACKET_OPEN = 13;
    /**
     * 红包领取
     */
    public static final int MSG_REDPACKET_GET = 14;
    /**
     * 红包全服通知
     */
    public static final int MSG_REDPACKET_ALL_NOTIFY = 15;
    /**
     * 红包其他房间跑马灯
     */
    public static final int MSG_REDPACKET_ALL_NOTIFY_OTHER_ROOM = 16;
    /**
     * 调用宝箱接口 成功后,领取成功, 发送领取的宝箱ID到IM
     */
    public static final int MSG_SEND_TREASURE_OPEN = 17;
    /**
     * 提示下麦
     */
    public static final int MSG_HINT_TO_SEAT = 18;
    /**
     * 进入房间后的延时布局
     */
    public static final int MSG_AUTO_WELCOME = 19;

    /**
     * 有用户退出房间
     */
    public static final int MSG_EXIT_ROOM = 20;

    /**
     * 房间关注主持人
     */
    public static final int MSG_FOLLOW_HOST = 21;
    /**
     * 返回并直接发消息
     */
    public static final int MSG_LIVE_ROOM_TOPIC = 22;
    /**
     * 直播room里面的关注
     */
    public static final int MSG_LIVE_ROOM_FOLLOW_HOST = 23;

    /**
     * 普車时间表情消息
     */
    public static final int MSG_NOMAL_EMOTION_MSG = 24;


    /**
     * 进入房间1分钟后的消息
     */
    public static final int MSG_ONE_MINUTE_LATER_REMIND = 25;

    /**
     * 房间上下麦广播
     */
    public static final int MSG_ROOM_DOWN_OR_UP_SEAT = 28;

    /**
     * 粉丝 主播榜 加入粉丝团
     */
    public static final int MSG_ROOM_JOIN_FANS_GROUP = 29;

    /***
     * 主播房，系统通知
     */
    public static final int MSG_ROOM_SYSTEM_NOTICE = 31;
    /**
     * 注册成功提示后进房间的消息
     */
    public static final int MSG_ROOM_RELATION_ENTER_ROOM = 32;
    /**
     * 关系进房间分享宝箱
     */
    public static final int MSG_ROOM_SEND_TREASURE = 33;
    /**
     * 全服拍卖
     */
    public static final int MSG_ROOM_LOTS = 36;

    /**
     * PK邀请面板
     */
    public static final int MSG_ROOM_PK_INVITE = 27;
    /**
     * 游戏奖励消息（跑马灯，具体看视图）
     */
    public static final int MSG_ROOM_GAMEREWARD = 42;

    /**
     * 房间PK结果
     */
    public static final int MSG_ROOM_PK_RESULT_MSG = 43;

    /**
     * Row type key returned by getItemType. It stays 0 for the no-argument constructor and for a
     * Builder on which setItemType was never called, and no MSG_ constant above has that value.
     * The MSG_ values above are all distinct, which lets the adapter map each one to a layout of
     * its own.
     */
    private int itemType;
    /*
     *宝箱的图片
     */
    private String treasureIcon;
    /**
     * 宝箱的数量
     */
    private String treasureNum;
    /*
     * 宝箱的名称
     */
    private String treasureName;
    /**
     * 文本消息内容
     */
    private String content;

    /**
     * Gift entries from the IM gift message model. No positional constructor sets this list, so it
     * is filled only through Builder.setGiftList or setGift_list and is null otherwise. Both paths
     * store the reference, so later changes to that list object show through getGift_list.
     */
    private List<HnRoomImGiftMsgEntity.DataBean.GiftBean> gift_list;

    public List<HnRoomImGiftMsgEntity.DataBean.GiftBean> getGift_list() {
        return gift_list;
    }

    /**
     * The bean stays mutable after construction: this and the other setters change a row in place,
     * so a row already handed to the list changes too.
     */
    public void setGift_list(List<HnRoomImGiftMsgEntity.DataBean.GiftBean> gift_list) {
        this.gift_list = gift_list;
    }

    /**
     * 文本颜色
     */
    private String color_word;
    /**
     * Paired with color_word: both are filled by the four constructors ending in color_word and
     * word_color (with or without fan group and agent category), by the Builder and by their
     * setters. Both are kept as raw strings; no parsing or validation of a colour happens in this
     * class.
     */
    private String word_color;
    /**
     * 是否上月超级用户
     */
    private String is_last_month_super_user;

    /**
     * 用户ID
     */
    private String userId;
    /**
     * 用户靓号
     */
    private String userNumber;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 用户头像
     */
    private String userAvater;
    /**
     * 用户性别
     */
    private String userSex;
    /***
     * 用户富豪等级
     */
    private String userRichLv;
    /***
     * 用户魅力等级
     */
    private String userCharmLv;
    /**
     * 用户爵位
     */
    private String userNobilitySource;
    /**
     * 用户头衔
     */
    private String userTitleSource;
    /***
     * 用户是否为主持人
     */
    private String userType;
    /***
     * 麦位用户id
     */
    private String userMicId;

    /***
     * 麦位用户名称
     */
    private String userMicName;

    /***
     * 麦位用户头像
     */
    private String userMicAvatar;
    /***
     * 麦位用户性别
     */
    private String userMicSex;
    /**
     * 礼物名称
     */
    private String giftName;
    /***
     * 礼物数量
     */
    private String giftNumber;
    /**
     * Free gift text, filled by the eleven-argument gift constructor whose last parameter is a
     * long, by the Builder and by its setter. Rows from the eight- and nine-argument gift
     * constructors leave it null.
     */
    private String send_gift_text;
    /***
     * 礼物图片
     */
    private String giftLogo;
    /***
     * 礼物价格
     */
    private String giftCoin;

    /**
     * 红包ID
     */
    private String repacketId;

    /**
     * 守护等级
     */
    private String guardType;
    /***
     * 守护名称
     */
    private String guardName;

    /**
     * 房间ID
     */
    private String roomId;
    /**
     * 房间名称
     */
    private String roomName;

    /**
     * 是否为直播房
     */
    private boolean isHouse = false;

    /**
     * 靓号是否要显示 true为新用户显示
     */
    private boolean userShowNew = false;

    /***
     * 是否收藏房间
     */
    private boolean collectFlg = false;
    /***
     * 是否关注房间
     */
    private boolean followFlg = false;

    /***
     * 上下麦
     */
    private boolean isUpSeat = false;
    /***
     * 红包领取的类型 押金不足 over  开奖 openCan
     */
    private String repacketType;
    /***
     * 奖金
     */
    private String bouns;
    /***
     * 提示红包的消息
     */
    private String redpacketMsg;
    /**
     * 进入房间天数
     */
    private int enter_room_day_number;
    /**
     * 消息
     */
    private String msg;

    /**
     * 房间粉丝团等级
     */
    private String fans_group_user_level;
    /***
     * 房间粉丝团名称
     */
    private String fans_group_name;

    /***
     * 是否使用过用户端,我的 购买皮肤属性(1和0)
     */
    private String user_agent_category;

    /**
     * 是否禁言
     */
    private boolean isForbidden = false;

    /**
     * 禁言文字显示
     */
    private String forbidden_msg = "";

    /**
     * Filled only by setLuck and Builder.setLuck; no positional constructor touches it, so it is
     * false for their rows.
     */
    private boolean isLuck;
    /**
     * 牛牛名称
     */
    private String cattleName;
    /**
     * 牌型倍数
     */
    private String cattleOdd;
    /**
     * 游戏id
     */
    private String gameId;
    /**
     * 用户气泡资源
     */
    private String user_bubble_source;

    /**
     * 宝箱连击次数，个数
     */
    private String treasure_combo_times;
    /**
     * 可以领取倒计时
     */
    private String count_down_time;
    /**
     * Filled only by setCreateTime and Builder.setCreateTime, so rows from any positional
     * constructor report 0. This class does not fix a unit for the value.
     */
    private long createTime;

    /**
     * floatUrl, floatText and conversationText are filled together by the four-argument
     * constructor whose last three parameters are Strings, or one at a time through the Builder
     * and the setters below; every other constructor leaves them null.
     */
    private String floatUrl;
    private String floatText;
    private String conversationText;

    /**
     * There is no setter for this value and no positional constructor takes it, so it is non-null
     * only on rows made by a Builder on which setIs_last_month_super_user was called.
     */
    public String getIs_last_month_super_user() {
        return is_last_month_super_user;
    }

    public String getFloatUrl() {
        return floatUrl;
    }

    public void setFloatUrl(String floatUrl) {
        this.floatUrl = floatUrl;
    }

    public String getFloatText() {
        return floatText;
    }

    public void setFloatText(String floatText) {
        this.floatText = floatText;
    }

    public String getConversationText() {
        return conversationText;
    }

    public void setConversationText(String conversationText) {
        this.conversationText = conversationText;
    }

    /**
     * The combo count is kept as a String, exactly as given; it is filled only by
     * Builder.setTreasure_Combo_Times (note the different capitalisation there) and by the setter
     * below.
     */
    public String getTreasure_combo_times() {
        return treasure_combo_times;
    }

    public void setTreasure_combo_times(String treasure_combo_times) {
        this.treasure_combo_times = treasure_combo_times;
    }

    /**
     * Filled by the deprecated seventeen-argument constructor through its userBubbleSource
     * parameter, by Builder.setUser_bubble_source and by the setter below; null for all other
     * rows.
     */
    public String getUser_bubble_source() {
        return user_bubble_source;
    }

    public void setUser_bubble_source(String user_bubble_source) {
        this.user_bubble_source = user_bubble_source;
    }

    /**
     * cattleName and cattleOdd arrive together through the fourteen-argument constructor that ends
     * in msg, cattleName and cattleOdd, or through Builder.setCattleName and Builder.setCattleOdd;
     * the Builder keeps the odd in a field named cattleOdds.
     */
    public String getCattleName() {
        return cattleName;
    }

    public void setCattleName(String cattleName) {
        this.cattleName = cattleName;
    }

    public String getCattleOdd() {
        return cattleOdd;
    }

    /**
     * The bonus value is filled only by setBouns and Builder.setBouns; the red packet constructors
     * do not take it, so their rows return null here unless a setter runs afterwards.
     */
    public String getBouns() {
        return bouns;
    }

    public void setBouns(String bouns) {
        this.bouns = bouns;
    }

    /**
     * gameId is filled only through the Builder or the setter below, so it is null on every row
     * from a positional constructor.
     */
    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setCattleOdd(String cattleOdd) {
        this.cattleOdd = cattleOdd;
    }

    /**
     * Untyped payload stored by reference through setObj or Builder.setObj. A reader must cast it
     * to whatever type the producer of that item type attached, since this class records nothing
     * about the type.
     */
    private Object obj;

    public boolean isLuck() {
        return isLuck;
    }

    public void setLuck(boolean luck) {
        isLuck = luck;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    /**
     * Filled only through setForbidden and Builder.setIsForbidden; false for every positional
     * constructor.
     */
    public boolean isForbidden() {
        return isForbidden;
    }

    public void setForbidden(boolean forbidden) {
        isForbidden = forbidden;
    }

    /**
     * Positional constructors leave the field initializer's empty string in place, but the
     * Builder's copy has no initializer, so a Builder row on which setForbiddenMsg was never
     * called returns null here. A caller that can receive rows from both paths has to treat null
     * and empty alike.
     */
    public String getForbidden_msg() {
        return forbidden_msg;
    }

    public void setForbidden_msg(String forbidden_msg) {
        this.forbidden_msg = forbidden_msg;
    }

    /**
     * Kept as a raw String and compared nowhere in this class. It is filled by every overload that
     * ends in a userAgentCategory parameter, by the four-argument constructor ending in an int, by
     * the Builder and by this setter.
     */
    public String getUser_agent_category() {
        return user_agent_category;
    }

    public void setUser_agent_category(String user_agent_category) {
        this.user_agent_category = user_agent_category;
    }

    /**
     * fans_group_user_level and fans_group_name are set as a pair by each constructor that takes
     * them, by the Builder and by the setters; no code here checks that both are present.
     */
    public String getFans_group_user_level() {
        return fans_group_user_level;
    }

    public void setFans_group_user_level(String fans_group_user_level) {
        this.fans_group_user_level = fans_group_user_level;
    }

    public String getFans_group_name() {
        return fans_group_name;
    }

    public void setFans_group_name(String fans_group_name) {
        this.fans_group_name = fans_group_name;
    }

    /**
     * Filled by the four-argument constructor whose last parameter is a boolean, by the Builder
     * and by setUpSeat; it is false for every other constructor, so an up/down seat row built
     * another way reads as false here.
     */
    public boolean isUpSeat() {
        return isUpSeat;
    }

    public void setUpSeat(boolean upSeat) {
        isUpSeat = upSeat;
    }

    /**
     * Returns the msg field, which only the two constructors taking gift fields, roomId, isHouse
     * and then msg fill, along with the Builder and setMsg. Most constructors whose parameter is
     * named msg store it into content instead, so those rows must be read with getContent.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSend_gift_text() {
        return send_gift_text;
    }

    public void setSend_gift_text(String send_gift_text) {
        this.send_gift_text = send_gift_text;
    }

    public String getColor_word() {
        return color_word;
    }

    public void setColor_word(String color_word) {
        this.color_word = color_word;
    }

    public String getWord_color() {
        return word_color;
    }

    public void setWord_color(String word_color) {
        this.word_color = word_color;
    }

    /**
     * Day count as an int, 0 when not set; it is filled by the ten- and twelve-argument entry
     * constructors that take it after userNobilitySource, by the Builder and by the setter.
     */
    public int getEnter_room_day_number() {
        return enter_room_day_number;
    }

    public void setEnter_room_day_number(int enter_room_day_number) {
        this.enter_room_day_number = enter_room_day_number;
    }

    public boolean isFollowFlg() {
        return followFlg;
    }

    public void setFollowFlg(boolean followFlg) {
        this.followFlg = followFlg;
    }

    /**
     * Assigned by the sixteen- and seventeen-argument enter-room constructors, the twelve-argument
     * constructor ending in isHouse and msg, the ten-argument mic/red packet constructor, the
     * seven-argument room notification constructor, the Builder and setHouse; other constructors
     * leave it false.
     */
    public boolean isHouse() {
        return isHouse;
    }

    public void setHouse(boolean house) {
        isHouse = house;
    }

    public String getUserTitleSource() {
        return userTitleSource;
    }

    public void setUserTitleSource(String userTitleSource) {
        this.userTitleSource = userTitleSource;
    }

    /**
     * treasureIcon, treasureNum and treasureName come together from the eleven-argument
     * constructor ending in those three Strings, or through the Builder and the setters.
     */
    public String getTreasureIcon() {
        return treasureIcon;
    }

    public void setTreasureIcon(String treasureIcon) {
        this.treasureIcon = treasureIcon;
    }

    public String getTreasureNum() {
        return treasureNum;
    }

    public void setTreasureNum(String treasureNum) {
        this.treasureNum = treasureNum;
    }

    public String getTreasureName() {
        return treasureName;
    }

    public void setTreasureName(String treasureName) {
        this.treasureName = treasureName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Filled only through setRedpacketMsg and Builder.setRedpacketMsg; none of the positional red
     * packet constructors takes it.
     */
    public String getRedpacketMsg() {
        return redpacketMsg;
    }

    public void setRedpacketMsg(String redpacketMsg) {
        this.redpacketMsg = redpacketMsg;
    }

    /**
     * Filled by the constructors that take repacketId and repacketType as a pair, by the Builder
     * and by the setter.
     */
    public String getRepacketId() {
        return repacketId;
    }

    public void setRepacketId(String repacketId) {
        this.repacketId = repacketId;
    }

    /**
     * Returns "openCan" when the stored type is null or empty, so callers never see null here; any
     * other value, known or not, comes back unchanged. A row built without a type reports
     * "openCan"; one built with "over" reports "over".
     */
    public String getRepacketType() {
        if (TextUtils.isEmpty(repacketType)) {
            return "openCan";
        }
        return repacketType;
    }

    public String getUserMicAvatar() {
        return userMicAvatar;
    }

    public void setUserMicAvatar(String userMicAvatar) {
        this.userMicAvatar = userMicAvatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Countdown kept as the String it was given, with no parsing or range check; filled only by
     * the Builder and this setter.
     */
    public String getCount_down_time() {
        return count_down_time;
    }

    public void setCount_down_time(String count_down_time) {
        this.count_down_time = count_down_time;
    }

    /**
     * Reads the raw field instead of getRepacketType, so the "openCan" default plays no part. The
     * result is true only for exactly "over" (case-sensitive) and false for null, empty, "openCan"
     * or anything else. Calling equals on the literal keeps a null field from throwing.
     */
    public boolean getRepacketSack() {
        return "over".equals(repacketType);
    }

    /**
     * Setting null or an empty string makes getRepacketType report "openCan" again and
     * getRepacketSack report false.
     */
    public void setRepacketType(String repacketType) {
        this.repacketType = repacketType;
    }

    public String getUserNobilitySource() {
        return userNobilitySource;
    }

    public void setUserNobilitySource(String userNobilitySource) {
        this.userNobilitySource = userNobilitySource;
    }

    public String getUserCharmLv() {
        return userCharmLv;
    }

    public void setUserCharmLv(String userCharmLv) {
        this.userCharmLv = userCharmLv;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getUserMicSex() {
        return userMicSex;
    }

    public void setUserMicSex(String userMicSex) {
        this.userMicSex = userMicSex;
    }

    public String getUserRichLv() {
        return userRichLv;
    }

    public void setUserRichLv(String userRichLv) {
        this.userRichLv = userRichLv;
    }

    /**
     * Builds the title from guardType: "gold" maps to radio_guard_lv_3, "silver" to
     * radio_guard_lv_2, and everything else, including null or an unrecognised value, to
     * radio_guard_lv_1. The comparisons are exact and case-sensitive, so "Gold" gives the level 1
     * title. The text is looked up through HnUiUtils.getString on every call.
     */
    public String getGuardName() {
        // The literal goes on the left of equals so that a null guard type falls through to the
        // last branch instead of throwing.
        if ("gold".equals(getGuardType())) {
            return HnUiUtils.getString(R.string.radio_guard_lv_3);
        } else if ("silver".equals(getGuardType())) {
            return HnUiUtils.getString(R.string.radio_guard_lv_2);
        } else {
            return HnUiUtils.getString(R.string.radio_guard_lv_1);
        }
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    /**
     * Raw guard level string; getGuardName recognises only "gold" and "silver" and treats any
     * other value as the lowest level.
     */
    public String getGuardType() {
        return guardType;
    }

    public void setGuardType(String guardType) {
        this.guardType = guardType;
    }

    public boolean isCollectFlg() {
        return collectFlg;
    }

    public void setCollectFlg(boolean collectFlg) {
        this.collectFlg = collectFlg;
    }

    /**
     * Filled by most user-facing constructors through their userShowNew boolean; in overload
     * resolution, the position of this boolean is often the only thing that separates constructors
     * with the same number of arguments.
     */
    public boolean isUserShowNew() {
        return userShowNew;
    }

    public void setUserShowNew(boolean userShowNew) {
        this.userShowNew = userShowNew;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getGiftCoin() {
        return giftCoin;
    }

    public void setGiftCoin(String giftCoin) {
        this.giftCoin = giftCoin;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserMicId() {
        return userMicId;
    }

    public void setUserMicId(String userMicId) {
        this.userMicId = userMicId;
    }

    public String getUserMicName() {
        return userMicName;
    }

    public void setUserMicName(String userMicName) {
        this.userMicName = userMicName;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftLogo() {
        return giftLogo;
    }

    public void setGiftLogo(String giftLogo) {
        this.giftLogo = giftLogo;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvater() {
        return userAvater;
    }

    public void setUserAvater(String userAvater) {
        this.userAvater = userAvater;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Shortens the mic-seat user's name for display. Null or empty gives "", a name of up to 6
     * chars is returned whole, and a longer one keeps its first 5 chars plus "...". For example
     * "abcdefg" (7 chars) becomes "abcde..." (8 chars), while "abcdef" stays as it is. Length is
     * String.length, so it counts UTF-16 units.
     */
    public String getUserMicNameMaxLength() {
        if (!TextUtils.isEmpty(getUserMicName())) {
            if ((getUserMicName().length()) > 6) {
                return getUserMicName().substring(0, 5) + "...";
            }
            return getUserMicName();
        }
        return "";

    }

    /**
     * Applies the same rule to the sender's name: null or empty gives "", 6 chars or fewer are
     * kept whole, and anything longer becomes its first 5 chars followed by "...". For example a
     * 10-char name comes back as 8 chars.
     */
    public String getUserNameMaxLength() {
        if (!TextUtils.isEmpty(getUserName())) {
            if ((getUserName().length()) > 6) {
                return getUserName().substring(0, 5) + "...";
            }
            return getUserName();
        }
        return "";
    }


    /**
     * Implements MultiItemEntity; the multi-item adapter of that library keys its layouts on this
     * value, so a row whose type has no layout registered there cannot be shown as intended.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns a fixed string padded with two spaces on each side; it does not depend on any field
     * of the bean.
     */
    public String getHintTrad() {
        return "  踩着  ";
    }


    /**
     * Copies the Builder's fields one by one into the bean, and Builder.build() calls it.
     * gift_list and obj are copied as references, so two beans built from one Builder share them.
     * A new field has to be added to the bean, the Builder, a Builder setter and this copy list,
     * or rows made by the Builder will leave it at its default.
     */
    public HnRoomPublicChatBean(Builder builder) {
        itemType = builder.itemType;
        treasureIcon = builder.treasureIcon;
        treasureNum = builder.treasureNum;
        treasureName = builder.treasureName;
        content = builder.content;
        color_word = builder.color_word;
        word_color = builder.word_color;
        userId = builder.userId;
        userNumber = builder.userNumber;
        userName = builder.userName;
        userAvater = builder.userAvater;
        userSex = builder.userSex;
        userRichLv = builder.userRichLv;
        userCharmLv = builder.userCharmLv;
        userNobilitySource = builder.userNobilitySource;
        userTitleSource = builder.userTitleSource;
        userType = builder.userType;
        userMicId = builder.userMicId;
        userMicName = builder.userMicName;
        userMicAvatar = builder.userMicAvatar;
        userMicSex = builder.userMicSex;
        giftName = builder.giftName;
        giftNumber = builder.giftNumber;
        giftLogo = builder.giftLogo;
        giftCoin = builder.giftCoin;
        guardType = builder.guardType;
        guardName = builder.guardName;
        roomId = builder.roomId;
        roomName = builder.roomName;
        isHouse = builder.isHouse;
        userShowNew = builder.userShowNew;
        collectFlg = builder.collectFlg;
        followFlg = builder.followFlg;
        isUpSeat = builder.isUpSeat;
        repacketType = builder.repacketType;
        bouns = builder.bouns;
        repacketId = builder.repacketId;
        redpacketMsg = builder.redpacketMsg;
        is_last_month_super_user = builder.is_last_month_super_user;

        enter_room_day_number = builder.enter_room_day_number;
        msg = builder.msg;
        fans_group_user_level = builder.fans_group_user_level;
        fans_group_name = builder.fans_group_name;
        user_agent_category = builder.user_agent_category;

        send_gift_text = builder.send_gift_text;
        isForbidden = builder.isForbidden;
        // This overwrites the bean's "" initializer with the Builder's value, which is null unless
        // setForbiddenMsg was called, because field initializers run before this constructor body.
        forbidden_msg = builder.forbidden_msg;

        gift_list = builder.gift_list;
        isLuck = builder.isLuck;
        obj = builder.obj;

        user_bubble_source = builder.user_bubble_source;
        cattleName = builder.cattleName;
        // The Builder keeps the odd under the name cattleOdds; Builder.setCattleOdd writes that
        // field, and this line maps it onto the bean's cattleOdd.
        cattleOdd = builder.cattleOdds;
        gameId = builder.gameId;
        treasure_combo_times = builder.treasure_combo_times;
        count_down_time = builder.count_down_time;
        createTime = builder.createTime;

        floatUrl = builder.floatUrl;
        floatText = builder.floatText;
        conversationText = builder.conversationText;


    }

    /**
     * Mutable, chainable collector for the same fields: each setter stores its argument and
     * returns this, and build() creates a new bean from the values held at that moment. A Builder
     * can be reused, since later builds reflect setters called in between while earlier beans keep
     * their values, apart from the shared list and obj references.
     */
    public static class Builder {
        private int itemType;
        private String treasureIcon;
        private String treasureNum;
        private String treasureName;
        private String content;
        private String color_word;
        private String word_color;
        private String userId;
        private String userNumber;
        private String userName;
        private String userAvater;
        private String userSex;
        private String userRichLv;
        private String userCharmLv;
        private String userNobilitySource;
        private String userTitleSource;
        private String userType;
        private String userMicId;
        private String userMicName;
        private String userMicAvatar;
        private String userMicSex;
        private String giftName;
        private String giftNumber;
        private String giftLogo;
        private String giftCoin;
        private String guardType;
        private String guardName;
        private String roomId;
        private String roomName;
        private boolean isHouse = false;
        private boolean userShowNew = false;
        private boolean collectFlg = false;
        private boolean followFlg = false;
        private boolean isUpSeat = false;
        private String repacketType;
        private String bouns;
        private String repacketId;
        private String redpacketMsg;
        private String is_last_month_super_user;
        private String user_bubble_source;
        private String treasure_combo_times;
        private int enter_room_day_number;
        private String msg;
        private String fans_group_user_level;
        private String fans_group_name;
        private String user_agent_category;
        private String send_gift_text;
        private String count_down_time;
        /**
         * Starts with the same padded text that getHintTrad returns; setTread_on_text replaces it.
         */
        private String tread_on_text = "  踩着  ";
        /**
         * Has no initializer, unlike the bean's field, so it is null until setForbiddenMsg runs;
         * that null is what the bean receives.
         */
        private String forbidden_msg;
        private boolean isForbidden;
        private List<HnRoomImGiftMsgEntity.DataBean.GiftBean> gift_list;
        private boolean isLuck;
        private Object obj;
        private List<Object> objectList;
        private String cattleName;
        private String cattleOdds;
        private String gameId;
        private long createTime;

        private String floatUrl;
        private String floatText;
        private String conversationText;

        /**
         * Named setGiftList here, while the bean's own setter is setGift_list; both store the list
         * reference without copying it.
         */
        public Builder setGiftList(List<HnRoomImGiftMsgEntity.DataBean.GiftBean> gift_list) {
            this.gift_list = gift_list;
            return this;
        }

        public Builder setFloatUrl(String floatUrl) {
            this.floatUrl = floatUrl;
            return this;
        }

        public Builder setFloatText(String floatText) {
            this.floatText = floatText;
            return this;
        }

        public Builder setConversationText(String conversationText) {
            this.conversationText = conversationText;
            return this;
        }

        public Builder setCattleName(String cattleName) {
            this.cattleName = cattleName;
            return this;
        }

        /**
         * Stores into cattleOdds, the Builder's name for the bean's cattleOdd.
         */
        public Builder setCattleOdd(String cattleOdd) {
            this.cattleOdds = cattleOdd;
            return this;
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        /**
         * The capitalised name differs from the bean's setTreasure_combo_times; the value is kept
         * as the String passed in.
         */
        public Builder setTreasure_Combo_Times(String treasures) {
            this.treasure_combo_times = treasures;
            return this;
        }

        public Builder setUser_bubble_source(String sources) {
            this.user_bubble_source = sources;
            return this;
        }

        public Builder setIs_last_month_super_user(String flag) {
            this.is_last_month_super_user = flag;
            return this;
        }

        public Builder setForbiddenMsg(String forbidden_msg) {
            this.forbidden_msg = forbidden_msg;
            return this;
        }

        public Builder setIsForbidden(boolean isForbidden) {
            this.isForbidden = isForbidden;
            return this;
        }

        public Builder setTread_on_text(String tread_on_text) {
            this.tread_on_text = tread_on_text;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit inside a call chain and has to
         * be called on its own line.
         */
        public void setObjectList(List<Object> objectList) {
            this.objectList = objectList;
        }

        /**
         * getObj and isLuck are the only Builder getters, so these two values are the only ones a
         * caller can inspect before build().
         */
        public Object getObj() {
            return obj;
        }

        public Builder setObj(Object obj) {
            this.obj = obj;
            return this;
        }

        public boolean isLuck() {
            return isLuck;
        }

        public Builder setLuck(boolean isLuck) {
            this.isLuck = isLuck;
            return this;
        }

        /**
         * A fresh Builder holds null strings, false flags, 0 numbers and an itemType of 0, apart
         * from tread_on_text; anything not set is carried over as that default.
         */
        public Builder() {
        }

        /**
         * The value should be one of the MSG_ constants; if this is never called, the built row
         * has type 0, which no constant here uses.
         */
        public Builder setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }


        public Builder setTreasureIcon(String treasureIcon) {
            this.treasureIcon = treasureIcon;
            return this;
        }

        public Builder setTreasureNum(String treasureNum) {
            this.treasureNum = treasureNum;
            return this;
        }

        public Builder setTreasureName(String treasureName) {
            this.treasureName = treasureName;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setColor_word(String color_word) {
            this.color_word = color_word;
            return this;
        }

        public Builder setBouns(String bouns) {
            this.bouns = bouns;
            return this;
        }

        public Builder setWord_color(String word_color) {
            this.word_color = word_color;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserNumber(String userNumber) {
            this.userNumber = userNumber;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setUserAvater(String userAvater) {
            this.userAvater = userAvater;
            return this;
        }

        public Builder setUserSex(String userSex) {
            this.userSex = userSex;
            return this;
        }

        public Builder setUserRichLv(String userRichLv) {
            this.userRichLv = userRichLv;
            return this;
        }

        public Builder setUserCharmLv(String userCharmLv) {
            this.userCharmLv = userCharmLv;
            return this;
        }

        public Builder setUserNobilitySource(String userNobilitySource) {
            this.userNobilitySource = userNobilitySource;
            return this;
        }

        public Builder setUserTitleSource(String userTitleSource) {
            this.userTitleSource = userTitleSource;
            return this;
        }

        public Builder setUserType(String userType) {
            this.userType = userType;
            return this;
        }

        public Builder setUserMicId(String userMicId) {
            this.userMicId = userMicId;
            return this;
        }

        public Builder setUserMicName(String userMicName) {
            this.userMicName = userMicName;
            return this;
        }

        public Builder setUserMicAvatar(String userMicAvatar) {
            this.userMicAvatar = userMicAvatar;
            return this;
        }

        public Builder setUserMicSex(String userMicSex) {
            this.userMicSex = userMicSex;
            return this;
        }

        public Builder setGiftName(String giftName) {
            this.giftName = giftName;
            return this;
        }

        public Builder setGiftNumber(String giftNumber) {
            this.giftNumber = giftNumber;
            return this;
        }

        public Builder setGiftLogo(String giftLogo) {
            this.giftLogo = giftLogo;
            return this;
        }

        public Builder setGiftCoin(String giftCoin) {
            this.giftCoin = giftCoin;
            return this;
        }

        public Builder setGuardType(String guardType) {
            this.guardType = guardType;
            return this;
        }

        public Builder setGuardName(String guardName) {
            this.guardName = guardName;
            return this;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setRoomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder setHouse(boolean house) {
            isHouse = house;
            return this;
        }

        public Builder setUserShowNew(boolean userShowNew) {
            this.userShowNew = userShowNew;
            return this;
        }

        public Builder setCollectFlg(boolean collectFlg) {
            this.collectFlg = collectFlg;
            return this;
        }

        public Builder setFollowFlg(boolean followFlg) {
            this.followFlg = followFlg;
            return this;
        }

        public Builder setUpSeat(boolean upSeat) {
            isUpSeat = upSeat;
            return this;
        }

        /**
         * Null or empty here makes the built row's getRepacketType report "openCan".
         */
        public Builder setRepacketType(String repacketType) {
            this.repacketType = repacketType;
            return this;
        }

        public Builder setRepacketId(String repacketId) {
            this.repacketId = repacketId;
            return this;
        }

        public Builder setRedpacketMsg(String redpacketMsg) {
            this.redpacketMsg = redpacketMsg;
            return this;
        }

        public Builder setEnter_room_day_number(int enter_room_day_number) {
            this.enter_room_day_number = enter_room_day_number;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setFans_group_user_level(String fans_group_user_level) {
            this.fans_group_user_level = fans_group_user_level;
            return this;
        }

        public Builder setFans_group_name(String fans_group_name) {
            this.fans_group_name = fans_group_name;
            return this;
        }

        public Builder setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
            return this;
        }

        public Builder setSend_gift_text(String send_gift_text) {
            this.send_gift_text = send_gift_text;
            return this;
        }

        public Builder setCount_down_time(String count_down_time) {
            this.count_down_time = count_down_time;
            return this;
        }

        /**
         * Without this call the built row's createTime stays 0.
         */
        public Builder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * Each call creates a new bean from the Builder's current values, so calling it twice
         * gives two separate beans that share the gift_list and obj references.
         */
        public HnRoomPublicChatBean build() {
            return new HnRoomPublicChatBean(this);
        }
    }

    /**
     * 空构造
     */
    public HnRoomPublicChatBean() {
    }

    /**
     * 无缝播报数据
     *
     * @param itemType
     */
    public HnRoomPublicChatBean(int itemType) {
        // Only the type is set; every other field keeps its default: null strings, false flags, 0
        // numbers and an empty forbidden_msg.
        this.itemType = itemType;
    }

    /**
     * 无缝播报数据
     *
     * @param itemType
     */
    public HnRoomPublicChatBean(int itemType, String floatUrl, String floatText, String conversationText) {
        // Among the four-argument constructors, Java picks by the type of the last argument: a
        // String here selects this one, an int selects the content/userAgentCategory constructor,
        // and a boolean selects the up/down seat one.
        this.itemType = itemType;
        this.floatUrl = floatUrl;
        this.floatText = floatText;
        this.conversationText = conversationText;
    }

    /**
     * 进入房间播报文字内容
     *
     * @param itemType
     * @param content
     */
    public HnRoomPublicChatBean(int itemType, String content) {
        // content is stored as given; a null stays null, as this constructor applies no default.
        this.itemType = itemType;
        this.content = content;
    }

    /***
     * 自动通知
     * @param itemType
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userAvater, String userSex, String giftName,
                                String giftNumber, String giftLogo,
                                String giftCoin, String roomId, boolean isHouse, String msg, String cattleName, String cattleOdd) {
        // msg goes into the msg field here, not into content, so layouts read it with getMsg. The
        // cattle name and odd are stored alongside the gift fields, and all remaining fields keep
        // their defaults.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.giftName = giftName;
        this.giftNumber = giftNumber;
        this.giftLogo = giftLogo;
        this.giftCoin = giftCoin;
        this.roomId = roomId;
        this.cattleName = cattleName;
        this.cattleOdd = cattleOdd;
        this.msg = msg;
    }

    /***
     *无缝
     */
    public HnRoomPublicChatBean(int itemType, String content, String userAgentCategory, int index) {
        // Stores only the type, content and user_agent_category; the int fourth argument is what
        // separates this overload from the float one.
        this.itemType = itemType;
        this.content = content;
        this.user_agent_category = userAgentCategory;
    }


    /***
     * 用户ID与名称
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName) {
        // The two Strings are taken in the order userId then userName; both are Strings, so
        // swapping them still compiles.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
    }


    /***
     * 收藏房间状态
     */
    public HnRoomPublicChatBean(int itemType, boolean followFlg) {
        // The boolean is stored in collectFlg and read back through isCollectFlg; followFlg is not
        // touched and stays false.
        this.itemType = itemType;
        this.collectFlg = followFlg;
    }


    /***
     * MSG_ONE_MINUTE_LATER_REMIND
     */
    public HnRoomPublicChatBean(int itemType, String msg, String userSex, String userId, boolean userShowNew) {
        // msg is stored as content. This is the only five-argument constructor, but userSex and
        // userId are neighbouring Strings, so swapping them compiles silently.
        this.itemType = itemType;
        this.content = msg;
        this.userSex = userSex;
        this.userId = userId;
        this.userShowNew = userShowNew;
    }


    /**
     * 上下麦消息提示格式
     *
     * @param itemType
     * @param userName
     * @param msg
     * @param isUpSeat
     */
    public HnRoomPublicChatBean(int itemType, String userName, String msg, boolean isUpSeat) {
        // userName and the message are kept, the message as content, together with the up/down
        // flag that isUpSeat later returns.
        this.itemType = itemType;
        this.userName = userName;
        this.content = msg;
        this.isUpSeat = isUpSeat;
    }

    /***
     * 无缝提示用户进入房间
     */
    @Deprecated
    public HnRoomPublicChatBean(int itemType, String msg, String userSex, String userId, String userRichLv,
                                String userCharmLv, boolean userShowNew, String userNobilitySource) {
        // Among the eight-argument constructors this one has its boolean seventh, the mic-seat one
        // has it sixth and the gift one has none, so moving the boolean silently selects a
        // different overload.
        this.itemType = itemType;
        this.content = msg;
        this.userSex = userSex;
        this.userId = userId;
        this.userShowNew = userShowNew;
        this.userRichLv = userRichLv;
        this.userNobilitySource = userNobilitySource;
        this.userCharmLv = userCharmLv;
    }

    /**
     * 无缝播报
     *
     * @param itemType
     * @param msg
     * @param userSex
     * @param userId
     * @param userRichLv
     * @param userCharmLv
     * @param userShowNew
     * @param userNobilitySource
     * @param enter_room_day_number
     * @param userAgentCategory
     */
    public HnRoomPublicChatBean(int itemType, String msg, String userSex,
                                String userId, String userRichLv, String userCharmLv, boolean userShowNew, String userNobilitySource,
                                int enter_room_day_number, String userAgentCategory) {
        // msg becomes content. The int day count in the ninth position separates this overload
        // from the other ten-argument ones, whose ninth argument is a String.
        this.itemType = itemType;
        this.content = msg;
        this.userSex = userSex;
        this.userId = userId;
        this.userShowNew = userShowNew;
        this.userRichLv = userRichLv;
        this.userNobilitySource = userNobilitySource;
        this.userCharmLv = userCharmLv;
        this.enter_room_day_number = enter_room_day_number;
        this.user_agent_category = userAgentCategory;
    }

    /**
     * 无缝播报
     *
     * @param itemType
     * @param msg
     * @param userSex
     * @param userId
     * @param userRichLv
     * @param userCharmLv
     * @param userShowNew
     * @param userNobilitySource
     * @param enter_room_day_number
     * @param fans_group_user_level
     * @param fans_group_name
     * @param userAgentCategory
     */
    public HnRoomPublicChatBean(int itemType, String msg, String userSex,
                                String userId, String userRichLv, String userCharmLv,
                                boolean userShowNew, String userNobilitySource,
                                int enter_room_day_number,
                                String fans_group_user_level, String fans_group_name, String userAgentCategory) {
        // Same fields as the ten-argument entry constructor plus the fan group level and name,
        // stored from the tenth and eleventh arguments.
        this.itemType = itemType;
        this.content = msg;
        this.userSex = userSex;
        this.userId = userId;
        this.userShowNew = userShowNew;
        this.userRichLv = userRichLv;
        this.userNobilitySource = userNobilitySource;
        this.userCharmLv = userCharmLv;
        this.enter_room_day_number = enter_room_day_number;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
        this.user_agent_category = userAgentCategory;
    }

    /***
     * 无缝提示房间用户上下麦消息
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName,
                                String userSex, String userRichLv, boolean userShowNew, String userMicName,
                                String userMicSex) {
        // The mic-seat user's name and sex are stored next to the acting user's fields;
        // userShowNew is the sixth argument, which sets this overload apart from the other
        // eight-argument ones.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userRichLv = userRichLv;
        this.userShowNew = userShowNew;
        this.userMicName = userMicName;
        this.userMicSex = userMicSex;
    }

    /***
     * 无缝提示房间用户上下麦消息
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName,
                                String userSex, String userRichLv, boolean userShowNew,
                                String userMicName,
                                String userMicSex, String userAgentCategory) {
        // Nine arguments with a boolean sixth; the deprecated nine-argument gift constructor takes
        // only Strings after the type, so the boolean alone decides between the two.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userRichLv = userRichLv;
        this.userShowNew = userShowNew;
        this.userMicName = userMicName;
        this.userMicSex = userMicSex;
        this.user_agent_category = userAgentCategory;
    }

    /***
     * 无缝提示房间用户上下麦消息
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName,
                                String userSex, String userRichLv, boolean userShowNew,
                                String userMicName,
                                String userMicSex, String fans_group_user_level,
                                String fans_group_name) {
        // Ten arguments with the boolean sixth; the other ten-argument constructors have their
        // boolean seventh with an int ninth, or have it last, so this position selects this one.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userRichLv = userRichLv;
        this.userShowNew = userShowNew;
        this.userMicName = userMicName;
        this.userMicSex = userMicSex;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
    }

    /***
     * 无缝提示房间用户上下麦消息
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName,
                                String userSex, String userRichLv, boolean userShowNew, String userMicName,
                                String userMicSex,
                                String fans_group_user_level, String fans_group_name,
                                String userAgentCategory) {
        // Eleven arguments with the boolean sixth; the other eleven-argument constructors take a
        // long last or only Strings, so both the boolean and the order of the trailing Strings
        // matter.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userRichLv = userRichLv;
        this.userShowNew = userShowNew;
        this.userMicName = userMicName;
        this.userMicSex = userMicSex;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
        this.user_agent_category = userAgentCategory;
    }

    /**
     * 无缝播放
     *
     * @param itemType
     * @param msg
     * @param userId
     * @param userName
     * @param userAvater
     * @param userTitleSource
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     */
    @Deprecated
    public HnRoomPublicChatBean(int itemType, String msg, String userId, String
            userName, String userAvater, String userTitleSource, String userSex, String userRichLv
            , String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource) {
        // Fourteen-argument constructors differ only by where their boolean sits: tenth here,
        // ninth in the one ending in roomId, eleventh in the one ending in cattleOdd. msg is
        // stored as content.
        this.itemType = itemType;
        this.content = msg;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
    }

    /**
     * 无缝播放
     *
     * @param itemType
     * @param msg
     * @param userId
     * @param userName
     * @param userAvater
     * @param userTitleSource
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     * @param userAgentCategory
     * @param userBubbleSource
     * @param treasureComboTimes
     */
    @Deprecated
    public HnRoomPublicChatBean(int itemType, String msg, String userId, String
            userName, String userAvater, String userTitleSource, String userSex, String userRichLv
            , String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource,
                                String userAgentCategory, String userBubbleSource,
                                int treasureComboTimes) {
        // Stores content from msg plus the agent category and userBubbleSource; it can be told
        // from the other seventeen-argument constructors only by its final int.
        this.itemType = itemType;
        this.content = msg;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.user_agent_category = userAgentCategory;
        this.user_bubble_source = userBubbleSource;
    }

    /**
     * 无缝播放
     *
     * @param itemType
     * @param msg
     * @param userId
     * @param userName
     * @param userAvater
     * @param userTitleSource
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     * @param fansGroupUserLevel
     * @param fansGroupName
     * @param noAliveUser        点击昵称时候，没有太大作用
     */
    public HnRoomPublicChatBean(int itemType, String msg, String userId, String
            userName, String userAvater, String userTitleSource, String userSex, String userRichLv
            , String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource,
                                String fansGroupUserLevel, String fansGroupName, boolean noAliveUser) {
        // msg becomes content and the fan group level and name are stored; the final boolean
        // separates it from the seventeen-argument colour constructor, which ends in three
        // Strings.
        this.itemType = itemType;
        this.content = msg;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.fans_group_user_level = fansGroupUserLevel;
        this.fans_group_name = fansGroupName;
    }

    /**
     * 无缝播放
     *
     * @param itemType
     * @param msg
     * @param userId
     * @param userName
     * @param userAvater
     * @param userTitleSource
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     * @param fansGroupUserLevel
     * @param fansGroupName
     * @param noAliveUser        点击昵称时候，没有太大作用
     * @param userAgentCategory
     */
    public HnRoomPublicChatBean(int itemType, String msg, String userId, String
            userName, String userAvater, String userTitleSource, String userSex, String userRichLv
            , String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource,
                                String fansGroupUserLevel, String fansGroupName, boolean noAliveUser,
                                String userAgentCategory) {
        // Same as the previous constructor plus the agent category as the eighteenth argument.
        this.itemType = itemType;
        this.content = msg;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.fans_group_user_level = fansGroupUserLevel;
        this.fans_group_name = fansGroupName;
        this.user_agent_category = userAgentCategory;
    }

    /**
     * 无缝播放
     *
     * @param itemType
     * @param msg
     * @param userId
     * @param userName
     * @param userAvater
     * @param userTitleSource
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     * @param color_word
     * @param word_color
     */
    public HnRoomPublicChatBean(int itemType, String msg, String userId, String userName, String userAvater, String userTitleSource,
                                String userSex, String userRichLv
            , String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource,
                                String color_word, String word_color
    ) {
        // The message goes into content and the two colour strings into color_word and word_color;
        // the sixteen-argument enter-room constructor has a boolean fifteenth instead of a String,
        // which is how Java tells them apart.
        this.itemType = itemType;
        this.content = msg;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.color_word = color_word;
        this.word_color = word_color;
    }

    /**
     * 无缝播放
     *
     * @param itemType
     * @param msg
     * @param userId
     * @param userName
     * @param userAvater
     * @param userTitleSource
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     * @param color_word
     * @param word_color
     * @param userAgentCategory
     */
    public HnRoomPublicChatBean(int itemType, String msg, String userId, String userName, String userAvater, String userTitleSource,
                                String userSex, String userRichLv
            , String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource,
                                String color_word, String word_color, String userAgentCategory
    ) {
        // Adds the agent category after the two colour strings.
        this.itemType = itemType;
        this.content = msg;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.color_word = color_word;
        this.word_color = word_color;
        this.user_agent_category = userAgentCategory;
    }

    /**
     * 无缝播放
     *
     * @param itemType
     * @param msg
     * @param userId
     * @param userName
     * @param userAvater
     * @param userTitleSource
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     * @param color_word
     * @param word_color
     * @param fans_group_user_level
     * @param fans_group_name
     */
    public HnRoomPublicChatBean(int itemType, String msg, String userId, String userName, String userAvater, String userTitleSource,
                                String userSex, String userRichLv
            , String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource,
                                String color_word, String word_color, String fans_group_user_level,
                                String fans_group_name
    ) {
        // Adds the fan group level and name after the two colour strings; its eighteen arguments
        // are all Strings after the first ten, apart from the tenth, userShowNew.
        this.itemType = itemType;
        this.content = msg;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.color_word = color_word;
        this.word_color = word_color;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;

    }

    /**
     * 无缝播放
     *
     * @param itemType
     * @param msg
     * @param userId
     * @param userName
     * @param userAvater
     * @param userTitleSource
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     * @param color_word
     * @param word_color
     * @param fans_group_user_level
     * @param fans_group_name
     * @param userAgentCategory
     */
    public HnRoomPublicChatBean(int itemType, String msg, String userId, String userName, String userAvater, String userTitleSource,
                                String userSex, String userRichLv
            , String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource,
                                String color_word, String word_color, String fans_group_user_level,
                                String fans_group_name, String userAgentCategory
    ) {
        // The widest colour constructor: colours, fan group and agent category together, with msg
        // again stored as content.
        this.itemType = itemType;
        this.content = msg;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.color_word = color_word;
        this.word_color = word_color;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
        this.user_agent_category = userAgentCategory;

    }

    /**
     * 进入房间消息类型
     *
     * @param itemType
     * @param msg
     * @param userId
     * @param userName
     * @param userAvater
     * @param userTitleSource
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     * @param isHouse
     * @param roomName
     */
    public HnRoomPublicChatBean(int itemType, String msg, String userId, String userName, String userAvater, String userTitleSource,
                                String userSex, String userRichLv, String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource, boolean isHouse, String roomName) {
        // Stores the room name and the isHouse flag with the usual user fields; msg becomes
        // content.
        this.itemType = itemType;
        this.content = msg;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.roomName = roomName;
        this.isHouse = isHouse;
    }


    /**
     * 进入房间消息类型
     *
     * @param itemType
     * @param msg
     * @param userId
     * @param userName
     * @param userAvater
     * @param userTitleSource
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     * @param isHouse
     * @param roomName
     * @param userAgentCategory
     */
    public HnRoomPublicChatBean(int itemType, String msg, String userId, String userName, String userAvater, String userTitleSource,
                                String userSex, String userRichLv, String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource, boolean isHouse, String roomName,
                                String userAgentCategory) {
        // Like the sixteen-argument enter-room constructor with the agent category appended.
        this.itemType = itemType;
        this.content = msg;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.roomName = roomName;
        this.isHouse = isHouse;
        this.user_agent_category = userAgentCategory;
    }


    /***
     * 用户X欢迎用户Y进入凤凰直播
     * @param itemType
     * @param userId        源ID
     * @param userName      源名称
     * @param userMicId     被欢迎的人ID
     * @param userMicName   被欢迎的人名称
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName,
                                String userMicId, String userMicName, String guardType) {
        // The six-argument form: the second pair of ids and names go into the mic-seat fields, and
        // the guard type is kept so that getGuardName can derive a title.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.guardType = guardType;
    }

    /**
     * MSG_SEND_GIFT ,
     * userId,userName,userSex,userMicId,userMicName,giftNumber,giftLogo
     *
     * @param itemType
     * @param userId
     * @param userName
     * @param userSex
     * @param userMicId
     * @param userMicName
     * @param giftNumber
     * @param giftLogo
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex, String userMicId,
                                String userMicName, String giftNumber, String giftLogo) {
        // All eight arguments are Strings after the type, so their order is the only guard against
        // passing, for example, giftLogo where giftNumber is expected.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.giftNumber = giftNumber;
        this.giftLogo = giftLogo;
    }

    /**
     * MSG_SEND_GIFT
     *
     * @param itemType
     * @param userId
     * @param userName
     * @param userSex
     * @param userMicId
     * @param userMicName
     * @param giftNumber
     * @param giftCoin
     */
    @Deprecated
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex, String userMicId,
                                String userMicName, String giftNumber, String giftCoin, String giftName) {
        // Nine arguments, all Strings after the type; here the eighth is giftCoin, while in the
        // eight-argument gift constructor the eighth is giftLogo.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.giftName = giftName;
    }


    /**
     * MSG_SEND_GIFT
     *
     * @param itemType
     * @param userId
     * @param userName
     * @param userSex
     * @param userMicId
     * @param userMicName
     * @param giftNumber
     * @param giftCoin
     * @param giftName
     * @param send_gift_text
     * @param combo_times
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex, String userMicId,
                                String userMicName, String giftNumber, String giftCoin,
                                String giftName, String send_gift_text, long combo_times) {
        // Stores send_gift_text alongside the gift fields; the final long is what distinguishes
        // this overload from the eleven-argument treasure constructor, which ends in Strings.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.giftName = giftName;
        this.send_gift_text = send_gift_text;
    }

    /**
     * 欢迎词，自动广播
     *
     * @param itemType
     * @param userId
     * @param userName
     * @param userAvater
     * @param userSex
     * @param giftName
     * @param giftNumber
     * @param giftLogo
     * @param giftCoin
     * @param roomId
     * @param isHouse
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userAvater, String userSex, String giftName,
                                String giftNumber, String giftLogo,
                                String giftCoin, String roomId, boolean isHouse, String msg) {
        // msg is stored in the msg field, not in content, together with the gift and room data and
        // the isHouse flag.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.giftName = giftName;
        this.giftNumber = giftNumber;
        this.giftLogo = giftLogo;
        this.giftCoin = giftCoin;
        this.roomId = roomId;
        this.isHouse = isHouse;
        this.msg = msg;
    }

    /***
     * 普通消息，主持人消息
     */

    public HnRoomPublicChatBean(int itemType, String content, String repacketId, String repacketType, String userId,
                                String userName, String userAvater, String userSex, String userRichLv,
                                String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource) {
        // Stores a chat line as content together with its red packet id and type; a null or empty
        // type later reads back as "openCan" through getRepacketType.
        this.itemType = itemType;
        this.content = content;
        this.repacketId = repacketId;
        this.repacketType = repacketType;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
    }

    /***
     * 普通消息，主持人消息
     */

    public HnRoomPublicChatBean(int itemType, String content, String repacketId, String repacketType, String userId,
                                String userName, String userAvater, String userSex, String userRichLv,
                                String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource,
                                String userAgentCategory) {
        // Same as the fifteen-argument red packet constructor with the agent category appended.
        this.itemType = itemType;
        this.content = content;
        this.repacketId = repacketId;
        this.repacketType = repacketType;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.user_agent_category = userAgentCategory;
    }

    /***
     *
     * 普通消息，主持人信息
     */

    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userMicId, String userMicName,
                                String userMicAvatar, String repacketId, String repacketType, String content,
                                boolean isHouse) {
        // Stores the mic-seat user's id, name and avatar with the red packet id, type, content and
        // isHouse.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.userMicAvatar = userMicAvatar;
        this.repacketId = repacketId;
        this.repacketType = repacketType;
        this.content = content;
        this.isHouse = isHouse;
    }

    /***
     *
     * 普通消息，主持人信息
     */

    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userMicId, String userMicName,
                                String userMicAvatar, String repacketId, String repacketType, String content,
                                boolean isHouse,String fans_group_user_level,String fans_group_name) {
        // Adds the fan group level and name to the mic-seat and red packet fields; with its
        // boolean tenth, it is told apart from the twelve-argument constructor that ends in
        // isHouse and msg.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.userMicAvatar = userMicAvatar;
        this.repacketId = repacketId;
        this.repacketType = repacketType;
        this.content = content;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
    }


    /***
     * 普通消息
     */

    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater,
                                String userSex, String userRichLv,
                                String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource, String roomId) {
        // Stores content and roomId with the usual user fields; its boolean is ninth, which
        // separates it from the other fourteen-argument constructors.
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.roomId = roomId;
    }

    /**
     * 普通消息
     *
     * @param itemType
     * @param content
     * @param userId
     * @param userName
     * @param userAvater
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     * @param roomId
     * @param userAgentCategory
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater,
                                String userSex, String userRichLv,
                                String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource,
                                String roomId, String userAgentCategory) {
        // Same as the fourteen-argument content constructor with the agent category appended.
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.roomId = roomId;
        this.user_agent_category = userAgentCategory;
    }

    /**
     * 普通消息
     *
     * @param itemType
     * @param content
     * @param userId
     * @param userName
     * @param userAvater
     * @param userSex
     * @param userRichLv
     * @param userType
     * @param userShowNew
     * @param guardType
     * @param userNumber
     * @param userCharmLv
     * @param userNobilitySource
     * @param roomId
     * @param roomName
     * @param userAgentCategory
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater,
                                String userSex, String userRichLv,
                                String userType, boolean userShowNew, String guardType,
                                String userNumber, String userCharmLv, String userNobilitySource,
                                String roomId, String roomName, String userAgentCategory) {
        // Adds roomName before the agent category; compared with the sixteen-argument red packet
        // constructor, the position of the boolean decides which one Java selects.
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.roomId = roomId;
        this.roomName = roomName;
        this.user_agent_category = userAgentCategory;
    }


    /***
     * 自动通知到房间
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userAvater, String roomId,
                                String roomName, boolean isHouse) {
        // Seven arguments ending in isHouse: the sender, the room id and name, and the flag, with
        // everything else left at its default.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.roomId = roomId;
        this.roomName = roomName;
        this.isHouse = isHouse;
    }

    /**
     * 天天宝箱
     *
     * @param itemType
     * @param userId
     * @param userName
     * @param userSex
     * @param userMicId
     * @param userMicName
     * @param giftNumber
     * @param giftName
     * @param treasureIcon
     * @param treasureNum
     * @param treasureName
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex, String userMicId,
                                String userMicName, String giftNumber, String giftName,
                                String treasureIcon, String treasureNum, String treasureName) {
        // Treasure box fields come last, after the gift number and name; the eleventh argument
        // being a String rather than a long is what selects this constructor over the gift one.
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.giftNumber = giftNumber;
        this.giftName = giftName;
        this.treasureIcon = treasureIcon;
        this.treasureNum = treasureNum;
        this.treasureName = treasureName;
    }

}
