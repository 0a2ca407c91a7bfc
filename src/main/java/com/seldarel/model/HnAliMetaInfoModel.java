/*
 * Both ids are strings kept exactly as sent. The caller must hold on to them from the SDK run
 * until the result query.
 */
package com.seldarel.model;

/**
 * Reply of the face-check start request: the certification the Aliyun SDK verifies (certify_id)
 * and the server's own order for it (order_id), sent back with the result query.
 */
public class HnAliMetaInfoModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Passed to the Aliyun SDK, which runs the check for this certification.
         */
        private String certify_id;
        /**
         * Kept until the result query, which sends it back to the server.
         */
        private String order_id;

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
