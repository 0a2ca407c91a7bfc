/*
 * Holds the avatar-review result in d: the address of the avatar under review, its three-state
 * review flag and the review remark, all plain strings with no checks.
 */
package com.seldarel.model;

public class HnUserHeadCerficationModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String certification_url; //审核中的头像 URL
        /**
         * The flag is text, so compare with the constant first, e.g. "U".equals(check_flg), so
         * that an unset null is no match rather than an exception.
         */
        private String check_flg; //审核状态 U 审核中 Y 审核通过 N 审核失败
        private String check_remark; //审核备注

        public String getCertification_url() {
            return certification_url;
        }

        public void setCertification_url(String certification_url) {
            this.certification_url = certification_url;
        }

        public String getCheck_flg() {
            return check_flg;
        }

        public void setCheck_flg(String check_flg) {
            this.check_flg = check_flg;
        }

        public String getCheck_remark() {
            return check_remark;
        }

        public void setCheck_remark(String check_remark) {
            this.check_remark = check_remark;
        }
    }
}
