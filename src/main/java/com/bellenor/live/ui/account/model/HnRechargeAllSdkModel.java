/*
 * Holds the payment parameters read from a JSON pay_data string; there are only getters, so the
 * values are set only when Gson fills the fields.
 */
package com.bellenor.live.ui.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * 统一下单 pay_data（JSON）解析后的支付参数：微信 SDK 参数（appid…sign）、
 * 杉德收银台（shandeType alipay/wechat、shandeData）、微信小程序（userName 原始 id、path）。
 */
public class HnRechargeAllSdkModel {
    private String appid;
    private String noncestr;
    /**
     * Renamed because package is a Java keyword; the JSON key stays "package".
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    private String sign;
    /**
     * Each payment route reads its own group of fields, and the fields of the other groups stay
     * null.
     */
    private String shandeType;
    private String shandeData;
    private String userName;
    private String path;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getShandeType() {
        return shandeType;
    }

    public String getShandeData() {
        return shandeData;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }
}
