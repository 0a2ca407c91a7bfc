/*
 * Holds the details of one finished gift send: the gift's id, name and image, the count sent, two
 * experience values and an optional effect source, all stored as strings. Values come in through a
 * constructor or a setter and are read back unchanged. The one exception is the count: getSendNum
 * reports "0" when it is unset or empty.
 */
package com.seldarel.bean;

import android.text.TextUtils;

/**
 * Describe:送礼成功实体
 */
public class HnGiftSendSucceccBean {

    private String mGiftId;//礼物id
    private String mGiftName;//礼物名称
    private String mGiftUrl;//礼物图片
    private String sendNum;//礼物数量
    private String rich_exp;//赠送者经验
    private String charm_exp;//收礼者经验
    private String gift_source;//礼物动效


    /**
     * Leaves gift_source null; the seven-argument form is the only constructor that sets it.
     */
    public HnGiftSendSucceccBean(String mGiftId, String mGiftName, String mGiftUrl, String sendNum, String rich_exp, String charm_exp) {
        this.mGiftId = mGiftId;
        this.mGiftName = mGiftName;
        this.mGiftUrl = mGiftUrl;
        this.sendNum = sendNum;
        this.rich_exp = rich_exp;
        this.charm_exp = charm_exp;
    }

    public HnGiftSendSucceccBean(String mGiftId, String mGiftName, String mGiftUrl, String sendNum, String rich_exp, String charm_exp, String gift_source) {
        this.mGiftId = mGiftId;
        this.mGiftName = mGiftName;
        this.mGiftUrl = mGiftUrl;
        this.sendNum = sendNum;
        this.rich_exp = rich_exp;
        this.charm_exp = charm_exp;
        this.gift_source = gift_source;
    }

    /**
     * Every field stays null until a setter fills it.
     */
    public HnGiftSendSucceccBean() {
    }

    public String getGift_source() {
        return gift_source;
    }

    public void setGift_source(String gift_source) {
        this.gift_source = gift_source;
    }

    public String getRich_exp() {
        return rich_exp;
    }

    public void setRich_exp(String rich_exp) {
        this.rich_exp = rich_exp;
    }

    public String getCharm_exp() {
        return charm_exp;
    }

    public void setCharm_exp(String charm_exp) {
        this.charm_exp = charm_exp;
    }

    public String getmGiftId() {
        return mGiftId;
    }

    public void setmGiftId(String mGiftId) {
        this.mGiftId = mGiftId;
    }

    public String getmGiftName() {
        return mGiftName;
    }

    public void setmGiftName(String mGiftName) {
        this.mGiftName = mGiftName;
    }

    public String getmGiftUrl() {
        return mGiftUrl;
    }

    public void setmGiftUrl(String mGiftUrl) {
        this.mGiftUrl = mGiftUrl;
    }

    public String getSendNum() {
        // TextUtils.isEmpty is true for both null and "", so a bean built with the no-argument
        // constructor returns "0" rather than null. Any other string, such as " " or "abc", is
        // passed through without being parsed or checked as a number.
        if (TextUtils.isEmpty(sendNum)) {
            return "0";
        }
        return sendNum;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

}
