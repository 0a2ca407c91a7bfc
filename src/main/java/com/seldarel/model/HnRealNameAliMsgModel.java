/*
 * Holds four String fields returned for a real-name check, wrapped in d: a check flag, a target
 * URL, a certify id and an order id.
 */
package com.seldarel.model;

public class HnRealNameAliMsgModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Every field stays null until set. check_flg is kept as raw text, so callers compare it
     * against the exact strings they expect.
     */
    public static class DBean {

        private String check_flg;
        private String target_url;
        private String certify_id;
        private String order_id;

        public String getCheck_flg() {
            return check_flg;
        }

        public void setCheck_flg(String check_flg) {
            this.check_flg = check_flg;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public String getCertify_id() {
            return certify_id;
        }

        public void setCertify_id(String certify_id) {
            this.certify_id = certify_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
