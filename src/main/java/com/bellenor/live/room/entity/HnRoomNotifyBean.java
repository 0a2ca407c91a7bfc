/*
 * Carries the data for one in-room notification: a notifyType string plus whichever gift, user,
 * treasure, box, game or banner fields that notification needs. Each constructor fills only its
 * own subset of fields and leaves the rest null or false. Getters for fields that the chosen
 * constructor skipped therefore return null unless a setter filled them afterwards. Overloads
 * differ only in parameter count and types, so the argument order of the chosen constructor
 * decides which field each value lands in.
 */
package com.bellenor.live.room.entity;

import java.util.List;

public class HnRoomNotifyBean {

    //boxGiftRoom 主播房送出宝箱      giftAllRoom 全频道礼物    eggAllRoom 全频道砸蛋  eggSingleRoom 单频道砸蛋
    public final static String Notify_GiftAllRoom = "giftAllRoom";
    public final static String Notify_EggAllRoom = "eggAllRoom";
    public final static String Notify_EggSingleRoom = "eggSingleRoom";
    public final static String Notify_BoxGiftRoom = "boxGiftRoom";
    public final static String Notify_TreasureChest = "TreasureChest";
    public final static String SCROLL_SHOW_NOTIFY = "scroll_show_notify";
    public final static String Notify_GameReward = "Notify_GameReward";//游戏连胜
    /**
     * floatUrl, showParam, floatText and conversationText are set together only by the five-string
     * constructor, or one at a time by their setters.
     */
    private String floatUrl;
    private String showParam;
    private String floatText;
    private String conversationText;
    /**
     * cattleName and cattleOdd are filled only by the seven-string constructor or by their
     * setters.
     */
    private String cattleName;
    private String cattleOdd;
    private String notifyType;//消息类型
    private String userName;//用户名
    private String userAvatar;//用户头像
    private String otherUserName;//房间主播
    private String giftName;//礼物名字
    private String giftIcon;//礼物图标
    private String giftNumber;//礼物数目
    private String roomId;
    private String giftCoin;//礼物价格
    /**
     * No constructor assigns userId; setUserId is the only way it changes.
     */
    private String userId;//用户id

    private String send_gift_text;//送礼物文字
    private String treasureName;//宝箱名
    private String treasureNum;//奖励坚果数

    /**
     * Set only by the constructor that takes msg as its last parameter, or by setMsg.
     */
    private String msg;

    /**
     * Like userId, no constructor sets this; only setOtherUserId does.
     */
    private String otherUserId;
    /**
     * boxIcon and boxNumber come from the ten- and eleven-string constructors or their setters.
     */
    private String boxIcon;
    private String boxNumber;
    /**
     * Set by the five-argument game constructor or setBouns; the four-argument game constructor
     * leaves it null.
     */
    private String bouns;
    private String gameName;
    /**
     * Defaults to false and changes only through the constructor whose last parameter is the
     * boolean isLuck, or through setLuck. Its accessors are named isLuck and setLuck, after the
     * boolean getter convention.
     */
    private boolean isLuck;
    /**
     * Holds the same list reference the caller passed in, not a copy, so later changes to that
     * list show through getGiftList. There is no setter; only the two game constructors fill it.
     */
    private List<HnRoomImGiftMsgEntity.DataBean.GiftBean> giftList;

    public String getShowParam() {
        return showParam;
    }

    public void setShowParam(String showParam) {
        this.showParam = showParam;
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

    public String getCattleName() {
        return cattleName;
    }

    public void setCattleName(String cattleName) {
        this.cattleName = cattleName;
    }

    public String getCattleOdd() {
        return cattleOdd;
    }

    public void setCattleOdd(String cattleOdd) {
        this.cattleOdd = cattleOdd;
    }

    public boolean isLuck() {
        return isLuck;
    }

    public void setLuck(boolean luck) {
        isLuck = luck;
    }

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

    public String getTreasureName() {
        return treasureName;
    }

    public void setTreasureName(String treasureName) {
        this.treasureName = treasureName;
    }

    public String getTreasureNum() {
        return treasureNum;
    }

    public void setTreasureNum(String treasureNum) {
        this.treasureNum = treasureNum;
    }

    /**
     * Fills the user, otherUserName, gift and treasure fields, while userAvatar and giftCoin stay
     * null.
     */
    public HnRoomNotifyBean(String notifyType, String userName, String otherUserName,
                            String giftName, String giftIcon, String giftNumber, String treasureName, String treasureNum, int type) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.treasureName = treasureName;
        this.treasureNum = treasureNum;
    }

    @Deprecated
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName,
                            String giftName, String giftIcon, String giftNumber, String giftCoin) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
    }

    /**
     * Seven strings: giftIcon comes before giftNumber and the two cattle values come last, while
     * userAvatar and otherUserName stay null.
     */
    public HnRoomNotifyBean(String notifyType, String userName, String giftName, String giftIcon, String giftNumber, String cattleName,String cattleOdd) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.cattleName = cattleName;
        this.cattleOdd = cattleOdd;
    }

    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName,
                            String giftName, String giftIcon, String giftNumber, String giftCoin, String send_gift_text, boolean isGift) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.send_gift_text = send_gift_text;
    }

    /**
     * Eleven parameters, with roomId before send_gift_text. An eleven-argument call ending in a
     * boolean resolves here, while one ending in a String resolves to the box constructor that
     * takes roomId last.
     */
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName,
                            String giftName, String giftIcon, String giftNumber, String giftCoin, String roomId, String send_gift_text, boolean isGift) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.roomId = roomId;
        this.send_gift_text = send_gift_text;
    }

    /**
     * Deprecated counterpart of the eleven-parameter constructor above, without send_gift_text.
     */
    @Deprecated
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName,
                            String giftName, String giftIcon, String giftNumber, String giftCoin, String roomId) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.roomId = roomId;
    }

    /**
     * Leaves otherUserName null and takes msg last; this is the only constructor that sets msg.
     */
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar,
                            String giftName, String giftIcon, String giftNumber, String giftCoin, boolean isGift, String msg) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.msg = msg;
    }

    /**
     * Ten strings, the last two going to boxIcon and boxNumber; unlike the eleven-string version
     * below, it leaves roomId null.
     */
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName,
                            String giftName, String giftIcon, String giftNumber, String giftCoin, String boxIcon, String boxNumber) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.boxIcon = boxIcon;
        this.boxNumber = boxNumber;
    }

    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName,
                            String giftName, String giftIcon, String giftNumber, String giftCoin, String boxIcon, String boxNumber,String roomId) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.boxIcon = boxIcon;
        this.boxNumber = boxNumber;
        this.roomId = roomId;
    }

    /**
     * Parameter order differs from the other gift constructors because giftCoin comes before
     * giftIcon. A call written as (type, user, name, icon, coin, true) therefore stores the icon
     * value in giftCoin and the coin value in giftIcon.
     */
    public HnRoomNotifyBean(String notifyType, String userName, String giftName, String giftCoin, String giftIcon, boolean isLuck) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftCoin = giftCoin;
        this.isLuck = isLuck;
    }

    /**
     * Takes five strings in the order notifyType, floatUrl, floatText, conversationText,
     * showParam, and sets no user or gift field.
     */
    public HnRoomNotifyBean(String notifyType, String floatUrl, String floatText, String conversationText, String showParam) {
        this.notifyType = notifyType;
        this.floatUrl = floatUrl;
        this.floatText = floatText;
        this.conversationText = conversationText;
        this.showParam = showParam;
    }

    public List<HnRoomImGiftMsgEntity.DataBean.GiftBean> getGiftList() {
        return giftList;
    }

    public String getGameName() {
        return gameName;
    }

    /**
     * Sets gameName and giftList and leaves bouns null; the version below takes bouns as a fifth
     * argument.
     */
    public HnRoomNotifyBean(String notifyType, String userName, String gameName, List<HnRoomImGiftMsgEntity.DataBean.GiftBean> giftList) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.gameName = gameName;
        this.giftList = giftList;
    }

    public HnRoomNotifyBean(String notifyType, String userName, String gameName, List<HnRoomImGiftMsgEntity.DataBean.GiftBean> giftList,String bouns) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.gameName = gameName;
        this.giftList = giftList;
        this.bouns = bouns;
    }

    public String getBouns() {
        return bouns;
    }

    public void setBouns(String bouns) {
        this.bouns = bouns;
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


    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public String getBoxNumber() {
        return boxNumber;
    }

    public void setBoxNumber(String boxNumber) {
        this.boxNumber = boxNumber;
    }
}
