/*
 * Response wrapper for a recharge order, where one flat d object holds the payment mode, payment
 * data or address, agreement and Referer URLs, and the WeChat SDK parameters together; the caller
 * picks fields by pay_model.
 */
package com.bellenor.live.ui.account.model;

import com.google.gson.annotations.SerializedName;
import com.seldarel.model.BaseResponseModel;

/**
 * 充值下单结果（/user/recharge/zfb、/user/recharge/wx）：d.pay_model 决定怎么付
 * （web_outer 外部浏览器、app 调 SDK、其他内嵌网页），data/code_url 为支付数据或地址，
 * rule_url 为微信 H5 支付需要的 Referer；微信 SDK 参数 appid…sign 直接在 d 里。
 */
public class HnRechargeMsgModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String data;
        private String code_url;
        private String rule_url;
        private String pay_model;
        /**
         * The agreement URL is the only field with a setter, so the caller can fill or replace it
         * after parsing.
         */
        private String recharge_agreement_url;
        /**
         * The seven WeChat SDK parameters sit directly in d, unlike HnRechargeCoinMsgModel, where
         * payment data arrives as a JSON string.
         */
        private String appid;
        private String noncestr;
        /**
         * Renamed because package is a Java keyword; Gson still maps the JSON key "package".
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String timestamp;
        private String sign;

        public String getData() {
            return data;
        }

        public String getCode_url() {
            return code_url;
        }

        public String getRule_url() {
            return rule_url;
        }

        public String getPay_model() {
            return pay_model;
        }

        public String getRecharge_agreement_url() {
            return recharge_agreement_url;
        }

        public void setRecharge_agreement_url(String recharge_agreement_url) {
            this.recharge_agreement_url = recharge_agreement_url;
        }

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
    }
}
