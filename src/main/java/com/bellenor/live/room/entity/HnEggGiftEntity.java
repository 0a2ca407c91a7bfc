/*
 * Holds one user's name, avatar and id together with a coin figure, a gift's name, logo and count,
 * and an all-room flag, all as plain values with getters and setters.
 */
package com.bellenor.live.room.entity;

public class HnEggGiftEntity {

    private String userName;
    private String userAvatar;
    private String userId;
    /**
     * coin and giftNum are held as strings and never parsed here; a caller that needs numbers must
     * parse them and handle bad input itself.
     */
    private String coin;
    private String giftName;
    private String giftLogo;
    private String giftNum;
    /**
     * Defaults to false, which the no-argument constructor keeps; the accessors name the property
     * allRoom, not isAllRoom.
     */
    private boolean isAllRoom = false;

    public HnEggGiftEntity() {
    }

    /**
     * Argument order is user name, avatar, id, then coin, gift name, logo, count and the flag; the
     * seven strings share one type, so swapped arguments compile without error.
     */
    public HnEggGiftEntity(String userName, String userAvatar, String userId, String coin, String giftName, String giftLogo, String giftNum, boolean isAllRoom) {
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userId = userId;
        this.coin = coin;
        this.giftName = giftName;
        this.giftLogo = giftLogo;
        this.giftNum = giftNum;
        this.isAllRoom = isAllRoom;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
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

    public boolean isAllRoom() {
        return isAllRoom;
    }

    public void setAllRoom(boolean allRoom) {
        isAllRoom = allRoom;
    }
}
