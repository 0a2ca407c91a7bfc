/*
 * A single-flag reply. Compare check_flg with "Y" using equals; the flag is text, not a boolean.
 */
package com.seldarel.model;

/**
 * Reply of the face-check result query. check_flg is "Y" when the server accepts the check.
 */
public class HnAliResultModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Null if the reply leaves it out, and null does not equal "Y".
         */
        private String check_flg;

        public String getCheck_flg() {
            return check_flg;
        }

        public void setCheck_flg(String check_flg) {
            this.check_flg = check_flg;
        }
    }
}
