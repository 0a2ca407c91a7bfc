/*
 * Response wrapper whose d carries two strings, the payment mode and its data, with the data left
 * as raw text for the caller to parse once the mode is known.
 */
package com.bellenor.live.ui.account.model;

import com.seldarel.model.BaseResponseModel;

/**
 * 统一下单结果（/payment/recharge/unifiedOrder）：d.pay_model 为支付方式
 * （ALIPAY_SDK、WXPAY_SDK、H5、INNER_H5、SHANDEV4_SDK、WXPAY_APPLET），d.pay_data 为对应的支付数据。
 */
public class HnRechargeCoinMsgModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String pay_model;
        private String pay_data;

        public String getPay_model() {
            return pay_model;
        }

        public String getPay_data() {
            return pay_data;
        }
    }
}
