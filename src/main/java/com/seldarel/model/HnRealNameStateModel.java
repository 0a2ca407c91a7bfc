/*
 * Holds the real-name state reply, with d carrying four text fields. real_name and id_number have
 * setters, so code can fill them in, while the flag and remark can only be read by Java callers.
 */
package com.seldarel.model;

/**
 * Real-name state (/user/profile/certification): d.real_name, d.id_number,
 * d.user_certification_flg (Y pass, R rejected, C reviewing) and the reviewer's d.remark.
 */
public class HnRealNameStateModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String real_name;
        private String id_number;
        /**
         * Null or any value other than Y, R and C matches none of the three states, so a reader
         * needs a default branch.
         */
        private String user_certification_flg;
        private String remark;

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public String getUser_certification_flg() {
            return user_certification_flg;
        }

        public String getRemark() {
            return remark;
        }
    }
}
