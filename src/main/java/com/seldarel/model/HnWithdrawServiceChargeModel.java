/*
 * Holds a parsed response about withdrawal charges. The payload d carries nine String fields:
 * notice and month_limit_notice, the user_cash, user_coin, user_dot and user_technician_coin
 * values, service_charge, check_flg and withdraw_cash. The getters and setters pass values through
 * unchanged; nothing is parsed, converted or checked here.
 */
package com.seldarel.model;

/**
 * 作用 : 提现是否需要手续费
 */
public class HnWithdrawServiceChargeModel extends BaseResponseModel {

    /**
     * Null until setD runs, so callers check it before reading any DBean value.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Static nested, so it can be built without an outer instance. Getters are listed in a
     * different order from the fields, which has no effect.
     */
    public static class DBean {

        private String notice;
        private String month_limit_notice;
        private String user_cash;
        private String user_coin;
        private String user_dot;
        private String user_technician_coin;
        /**
         * Kept as text; a caller that computes with it must parse it first and handle null or a
         * non-numeric value.
         */
        private String service_charge;
        /**
         * A String, so any flag test on it is a text comparison made by the caller.
         */
        private String check_flg;
        private String withdraw_cash;

        public String getMonth_limit_notice() {
            return month_limit_notice;
        }

        public void setMonth_limit_notice(String month_limit_notice) {
            this.month_limit_notice = month_limit_notice;
        }

        public String getWithdraw_cash() {
            return withdraw_cash;
        }

        public void setWithdraw_cash(String withdraw_cash) {
            this.withdraw_cash = withdraw_cash;
        }

        public String getUser_technician_coin() {
            return user_technician_coin;
        }

        public void setUser_technician_coin(String user_technician_coin) {
            this.user_technician_coin = user_technician_coin;
        }

        public String getCheck_flg() {
            return check_flg;
        }

        public void setCheck_flg(String check_flg) {
            this.check_flg = check_flg;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public String getUser_dot() {
            return user_dot;
        }

        public void setUser_dot(String user_dot) {
            this.user_dot = user_dot;
        }

        public String getUser_cash() {
            return user_cash;
        }

        public void setUser_cash(String user_cash) {
            this.user_cash = user_cash;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getService_charge() {
            return service_charge;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }
    }
}
