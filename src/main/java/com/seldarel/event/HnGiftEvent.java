/*
 * Describes one gift picked for sending, as a mutable holder that can also travel in a Parcel.
 * Each constructor fills a different subset: a plain gift, a backpack gift with its stored count
 * and id, or a score-priced gift with draw, wall and optional fans-group fields. Fields a
 * constructor skips keep their declared defaults. The Parcel constructor and writeToParcel must
 * list the eighteen fields in one shared order. getGiftCoin normalises a missing price in place,
 * and isBigGift decides from giftSource alone.
 */
package com.seldarel.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HnGiftEvent implements Parcelable {
    public static final String ClearSelect = "clearSelect";
    private String giftId;
    private String giftName;
    private String giftCoin;
    private String giftImage;
    private String giftSource;
    private String giftBackpackId;
    //背包礼物数量
    private String backGiftNum = "0";
    //是否是背包礼物
    private boolean isBackpack = false;
    /**
     * Stays false unless one of the two score-priced constructors or setIntegral changes it.
     */
    private boolean isIntegral = false;
    //礼物积分
    private String giftScore;
    /**
     * Defaults to false, and the backpack constructor also sets it false explicitly; only the
     * score-priced constructors or the setter pass a value in.
     */
    private boolean giftDrawFlg;

    /**
     * Kept as a string that defaults to "0"; the score-priced constructors overwrite it with
     * whatever they are given, null included.
     */
    private String wallShowDay = "0";

    //是否参与墙
    private boolean giftWallFlg = false;

    // 礼物类型
    private String giftType;
    /**
     * Defaults to true, but every public constructor with arguments sets it: the plain,
     * three-argument and score-priced ones force false, and the backpack one takes it as an
     * argument. So true survives only from the no-argument constructor, a Parcel or the setter.
     */
    private boolean notSendMineFlg = true;

    //是否显示双击标识
    private boolean canDouble = true;

    private String knapsack_category;//礼物标签

    /**
     * Filled only by the thirteen-argument constructor or its setter; every other constructor
     * leaves it null unless a Parcel carries a value.
     */
    private String gift_fans_group_level;

    /**
     * Leaves every string null except backGiftNum and wallShowDay, which stay "0". canDouble and
     * notSendMineFlg stay true, and the other flags stay false.
     */
    public HnGiftEvent() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: seven strings, isBackpack, isIntegral,
     * giftScore, giftDrawFlg, wallShowDay, giftWallFlg, knapsack_category, giftType,
     * gift_fans_group_level, canDouble, notSendMineFlg. Booleans travel as bytes, and any non-zero
     * byte reads as true. A reordered or missing read shifts every later field.
     */
    protected HnGiftEvent(Parcel in) {
        giftId = in.readString();
        giftName = in.readString();
        giftCoin = in.readString();
        giftImage = in.readString();
        giftSource = in.readString();
        giftBackpackId = in.readString();
        backGiftNum = in.readString();
        isBackpack = in.readByte() != 0;
        isIntegral = in.readByte() != 0;
        giftScore = in.readString();
        giftDrawFlg = in.readByte() != 0;
        wallShowDay = in.readString();
        giftWallFlg = in.readByte() != 0;
        knapsack_category = in.readString();
        giftType = in.readString();
        gift_fans_group_level = in.readString();
        canDouble = in.readByte() != 0;
        notSendMineFlg = in.readByte() != 0;
    }

    public String getKnapsack_category() {
        return knapsack_category;
    }

    public void setKnapsack_category(String knapsack_category) {
        this.knapsack_category = knapsack_category;
    }

    public String getGift_fans_group_level() {
        return gift_fans_group_level;
    }

    public void setGift_fans_group_level(String gift_fans_group_level) {
        this.gift_fans_group_level = gift_fans_group_level;
    }

    public boolean isCanDouble() {
        return canDouble;
    }

    public void setCanDouble(boolean canDouble) {
        this.canDouble = canDouble;
    }

    public boolean isNotSendMineFlg() {
        return notSendMineFlg;
    }

    public void setNotSendMineFlg(boolean notSendMineFlg) {
        this.notSendMineFlg = notSendMineFlg;
    }

    public static final Creator<HnGiftEvent> CREATOR = new Creator<HnGiftEvent>() {
        @Override
        public HnGiftEvent createFromParcel(Parcel in) {
            return new HnGiftEvent(in);
        }

        @Override
        public HnGiftEvent[] newArray(int size) {
            return new HnGiftEvent[size];
        }
    };

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getWallShowDay() {
        return wallShowDay;
    }

    public void setWallShowDay(String wallShowDay) {
        this.wallShowDay = wallShowDay;
    }

    public boolean isGiftWallFlg() {
        return giftWallFlg;
    }

    public void setGiftWallFlg(boolean giftWallFlg) {
        this.giftWallFlg = giftWallFlg;
    }

    /**
     * Plain gift: isBackpack and notSendMineFlg are forced false, canDouble keeps its default
     * true, and the backpack and score fields keep their defaults.
     */
    public HnGiftEvent(String giftId, String giftName, String giftCoin, String giftImage, String giftSource) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        this.giftSource = giftSource;
        this.isBackpack = false;
        this.notSendMineFlg = false;
    }

    /**
     * Leaves giftName and giftSource null, so isBigGift returns false for objects built here.
     */
    public HnGiftEvent(String giftId, String giftCoin, String giftImage) {
        this.giftId = giftId;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        this.isBackpack = false;
        this.notSendMineFlg = false;
    }

    /**
     * Backpack gift: takes the stored count and backpack id and clears giftDrawFlg and
     * giftWallFlg. It leaves isIntegral false, giftScore null and wallShowDay at "0".
     */
    public HnGiftEvent(String giftId, String giftName, String giftCoin, String giftImage, String giftSource, String giftBackpackId, String backGiftNum, boolean isBackpack, boolean notSendMineFlg, String giftType, String knapsack_category, boolean canDouble) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        this.giftSource = giftSource;
        this.giftBackpackId = giftBackpackId;
        this.backGiftNum = backGiftNum;
        this.isBackpack = isBackpack;
        this.giftDrawFlg = false;
        this.giftWallFlg = false;
        this.notSendMineFlg = notSendMineFlg;
        this.giftType = giftType;
        this.knapsack_category = knapsack_category;
        this.canDouble = canDouble;
    }

    /**
     * Score-priced gift: isBackpack and notSendMineFlg are forced false, giftBackpackId stays
     * null, backGiftNum stays "0" and gift_fans_group_level stays null.
     */
    public HnGiftEvent(String giftId, String giftName, String giftCoin, String giftImage, String giftSource, String giftScore, boolean isIntegral, boolean giftDrawFlg, boolean giftWallFlg, String wallShowDay, String giftType, boolean canDouble) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        this.giftSource = giftSource;
        this.giftScore = giftScore;
        this.isIntegral = isIntegral;
        this.isBackpack = false;
        this.giftDrawFlg = giftDrawFlg;
        this.giftWallFlg = giftWallFlg;
        this.wallShowDay = wallShowDay;
        this.giftType = giftType;
        this.canDouble = canDouble;
        this.notSendMineFlg = false;
    }

    /**
     * Same as the twelve-argument score-priced constructor plus the fans-group level, so the two
     * must stay in step when a field is added.
     */
    public HnGiftEvent(String giftId, String giftName, String giftCoin, String giftImage, String giftSource, String giftScore, boolean isIntegral, boolean giftDrawFlg, boolean giftWallFlg, String wallShowDay, String giftType, boolean canDouble, String gift_fans_group_level) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        this.giftSource = giftSource;
        this.giftScore = giftScore;
        this.isIntegral = isIntegral;
        this.isBackpack = false;
        this.giftDrawFlg = giftDrawFlg;
        this.giftWallFlg = giftWallFlg;
        this.wallShowDay = wallShowDay;
        this.giftType = giftType;
        this.canDouble = canDouble;
        this.gift_fans_group_level = gift_fans_group_level;
        this.notSendMineFlg = false;
    }

    /**
     * True when giftSource has at least one character. TextUtils.isEmpty treats null and "" alike,
     * so both give false, while " " counts as present.
     */
    public boolean isBigGift(){
        return !TextUtils.isEmpty(giftSource);
    }

    public boolean isGiftDrawFlg() {
        return giftDrawFlg;
    }

    public void setGiftDrawFlg(boolean giftDrawFlg) {
        this.giftDrawFlg = giftDrawFlg;
    }

    public boolean isIntegral() {
        return isIntegral;
    }

    public void setIntegral(boolean integral) {
        isIntegral = integral;
    }

    public String getGiftScore() {
        return giftScore;
    }

    public void setGiftScore(String giftScore) {
        this.giftScore = giftScore;
    }

    public String getBackGiftNum() {
        return backGiftNum;
    }

    public void setBackGiftNum(String backGiftNum) {
        this.backGiftNum = backGiftNum;
    }

    public String getGiftBackpackId() {
        return giftBackpackId;
    }

    public void setGiftBackpackId(String giftBackpackId) {
        this.giftBackpackId = giftBackpackId;
    }

    public boolean isBackpack() {
        return isBackpack;
    }

    public void setBackpack(boolean backpack) {
        isBackpack = backpack;
    }

    public String getGiftSource() {
        return giftSource;
    }

    public void setGiftSource(String giftSource) {
        this.giftSource = giftSource;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * Replaces a null or empty price with "0" and stores it in the field. So after setGiftCoin("")
     * this returns "0", and a later writeToParcel writes "0" instead of the empty value.
     */
    public String getGiftCoin() {
        if (TextUtils.isEmpty(giftCoin)) {
            giftCoin = "0";
        }
        return giftCoin;
    }

    public void setGiftCoin(String giftCoin) {
        this.giftCoin = giftCoin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is what the Parcel constructor reads back, so add or move a field on
        // both sides together; booleans are written as 1 or 0 bytes.
        dest.writeString(giftId);
        dest.writeString(giftName);
        dest.writeString(giftCoin);
        dest.writeString(giftImage);
        dest.writeString(giftSource);
        dest.writeString(giftBackpackId);
        dest.writeString(backGiftNum);
        dest.writeByte((byte) (isBackpack ? 1 : 0));
        dest.writeByte((byte) (isIntegral ? 1 : 0));
        dest.writeString(giftScore);
        dest.writeByte((byte) (giftDrawFlg ? 1 : 0));
        dest.writeString(wallShowDay);
        dest.writeByte((byte) (giftWallFlg ? 1 : 0));
        dest.writeString(knapsack_category);
        dest.writeString(giftType);
        dest.writeString(gift_fans_group_level);
        dest.writeByte((byte) (canDouble ? 1 : 0));
        dest.writeByte((byte) (notSendMineFlg ? 1 : 0));
    }
}
