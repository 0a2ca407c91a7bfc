/*
 * Holds one gift event as a sender's name, avatar and id, an incomeName, and a gift's name, logo
 * and count, all as strings with getters and setters and no checking.
 */
package com.bellenor.live.room.entity;

public class HnOverAllBigGiftEntity {

    private String sendUserName;
    private String sendUserAvatar;
    private String sendUserId;
    /**
     * incomeName is kept apart from the sender fields and has no matching id or avatar in this
     * class.
     */
    private String incomeName;

    private String giftName;
    private String giftLogo;
    /**
     * giftNum is a string and is never parsed in this class, so formatting and numeric checks fall
     * to callers.
     */
    private String giftNum;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public HnOverAllBigGiftEntity() {

    }

    /**
     * All seven parameters are strings in the order sender name, avatar, id, incomeName, gift
     * name, logo, count; swapping two compiles without error, so call sites must keep this order.
     */
    public HnOverAllBigGiftEntity(String sendUserName, String sendUserAvatar, String sendUserId, String incomeName, String giftName, String giftLogo, String giftNum) {
        this.sendUserName = sendUserName;
        this.sendUserAvatar = sendUserAvatar;
        this.sendUserId = sendUserId;
        this.incomeName = incomeName;
        this.giftName = giftName;
        this.giftLogo = giftLogo;
        this.giftNum = giftNum;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserAvatar() {
        return sendUserAvatar;
    }

    public void setSendUserAvatar(String sendUserAvatar) {
        this.sendUserAvatar = sendUserAvatar;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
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

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }
}
