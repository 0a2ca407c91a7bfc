/*
 * Mutable view model for one combo banner. Sender, receiver and gift details are set once in the
 * constructor, while the count, the last update time and the combo-finished flag change as the
 * combo goes on.
 */
package com.bellenor.live.ui.gift.anim.box;

/**
 * 连击礼物横幅的一条消息：送礼人（昵称、头像）、收礼人、礼物名称与图标、连击数；
 * updateTime 为最近一次刷新时间（横幅据此判断是否超时），comboAnimationOver 为连击动画是否播完。
 */
public class AnimMessage {
    private String userName;
    private String headUrl;
    private String toUserName;
    private String giftName;
    private String giftLogo;
    private int giftNum;
    private long updateTime;
    /**
     * Starts false; GiftFrameLayout.refresh restarts the combo animation only when this is true,
     * and sets it back to false.
     */
    private boolean comboAnimationOver;

    public AnimMessage(String userName, String headUrl, String toUserName, String giftName, String giftLogo, int giftNum) {
        this.userName = userName;
        this.headUrl = headUrl;
        this.toUserName = toUserName;
        this.giftName = giftName;
        this.giftLogo = giftLogo;
        this.giftNum = giftNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftLogo() {
        return giftLogo;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setGiftNum(int giftNum) {
        // GiftFrameLayout.refresh passes the model's running total here, not an increment.
        this.giftNum = giftNum;
    }

    public boolean isComboAnimationOver() {
        return comboAnimationOver;
    }

    public void setComboAnimationOver(boolean comboAnimationOver) {
        this.comboAnimationOver = comboAnimationOver;
    }
}
