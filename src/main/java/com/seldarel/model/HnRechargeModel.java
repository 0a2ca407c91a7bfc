/*
 * Holds the data of a recharge response. The payload in d carries a user block, a list of recharge
 * combos, a list of pay ways, contact strings and a tb recharge switch with its URL. All values
 * are Strings, so callers parse amounts and flags themselves and must expect null wherever a value
 * was never set. Two places add logic over plain storage: getTb_recharge_open forces the switch to
 * "N" when no tb URL is held, and RechargeComboBean.haveTaoBaoRecharge reports whether a combo has
 * a tb pay URL. Because getTb_recharge_open reads tb_recharge_url, the URL should be set before
 * the switch is read.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnRechargeModel extends BaseResponseModel {

    /**
     * Payload of the response; it stays null until setD is called, so readers check it before
     * using any DBean member.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Groups the user block, the combo list and the pay-way list with the tb recharge fields. The
     * open switch depends on tb_recharge_url, which is written by its setter and read only by
     * getTb_recharge_open.
     */
    public static class DBean {

        private UserBean user;
        private String connect_wechat;
        private String connect_phone;
        /**
         * Flag held as text. getTb_recharge_open may overwrite it with "N", so the value read back
         * can differ from the one that was set.
         */
        private String tb_recharge_open;
        private String tb_recharge_discount;
        private String tb_recharge_url;
        /**
         * Null when never set, which is not the same as an empty list, so iterating callers need a
         * null check.
         */
        private List<RechargeComboBean> recharge_combo;

        private List<PayWay> pay_way;

        public List<PayWay> getPay_way() {
            return pay_way;
        }

        public void setPay_way(List<PayWay> pay_way) {
            this.pay_way = pay_way;
        }

        public String getTb_recharge_discount() {
            return tb_recharge_discount;
        }

        public void setTb_recharge_discount(String tb_recharge_discount) {
            this.tb_recharge_discount = tb_recharge_discount;
        }

        // Taobao recharge is treated as closed when no URL is set
        public String getTb_recharge_open() {
            // Writes "N" into the field rather than only returning it, so the override sticks.
            // With url null or "" and open "Y", this returns "N" and the field now holds "N";
            // setting a URL afterwards does not bring back "Y" until setTb_recharge_open is called
            // again. With a non-empty URL the stored value is returned unchanged, and that value
            // may itself be null.
            if (TextUtils.isEmpty(tb_recharge_url)) tb_recharge_open = "N";
            return tb_recharge_open;
        }

        public void setTb_recharge_open(String tb_recharge_open) {
            this.tb_recharge_open = tb_recharge_open;
        }

        /**
         * This is the only writer of the URL. Set it before any read of getTb_recharge_open,
         * because a read made while it is empty locks the switch to "N".
         */
        public void setTb_recharge_url(String url) {
            this.tb_recharge_url = url;
        }


        public String getConnect_wechat() {
            return connect_wechat;
        }

        public void setConnect_wechat(String connect_wechat) {
            this.connect_wechat = connect_wechat;
        }

        public String getConnect_phone() {
            return connect_phone;
        }

        public void setConnect_phone(String connect_phone) {
            this.connect_phone = connect_phone;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<RechargeComboBean> getRecharge_combo() {
            return recharge_combo;
        }

        public void setRecharge_combo(List<RechargeComboBean> recharge_combo) {
            this.recharge_combo = recharge_combo;
        }

        /**
         * Per-user values. The coin fields are Strings, so any arithmetic on user_coin or
         * user_technician_coin needs parsing and a guard for null or non-numeric text.
         */
        public static class UserBean {
            private String device_first_recharge_url;

            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_coin;
            /**
             * Flag kept as raw text with no conversion to boolean, so callers compare it against
             * the exact text stored.
             */
            private String user_is_first_recharge;

            private String user_technician_coin;

            public String getDevice_first_recharge_url() {
                return device_first_recharge_url;
            }

            public void setDevice_first_recharge_url(String device_first_recharge_url) {
                this.device_first_recharge_url = device_first_recharge_url;
            }

            public String getUser_technician_coin() {
                return user_technician_coin;
            }

            public void setUser_technician_coin(String user_technician_coin) {
                this.user_technician_coin = user_technician_coin;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_coin() {
                return user_coin;
            }

            public void setUser_coin(String user_coin) {
                this.user_coin = user_coin;
            }

            public String getUser_is_first_recharge() {
                return user_is_first_recharge;
            }

            public void setUser_is_first_recharge(String user_is_first_recharge) {
                this.user_is_first_recharge = user_is_first_recharge;
            }
        }

        /**
         * One entry of recharge_combo. Fee, coin and give-coin amounts are held as text, alongside
         * first-recharge fields and an optional tb pay URL.
         */
        public static class RechargeComboBean {

            private String recharge_combo_id;
            private String apple_id;
            private String recharge_combo_fee;
            private String recharge_combo_coin;
            private String recharge_combo_give_coin;
            private String first_reward_vip_day;
            private String user_recharge_is_first;
            private String user_recharge_combo_lottery_num;

            private String user_recharge_tao_pay_url;

            public String getUser_recharge_tao_pay_url() {
                return user_recharge_tao_pay_url;
            }

            /**
             * True only for a non-empty URL. Null and "" both give false, while " " gives true
             * because TextUtils.isEmpty does not trim.
             */
            public boolean haveTaoBaoRecharge() {
                return !TextUtils.isEmpty(user_recharge_tao_pay_url);
            }

            public void setUser_recharge_tao_pay_url(String user_recharge_tao_pay_url) {
                this.user_recharge_tao_pay_url = user_recharge_tao_pay_url;
            }

            public String getUser_recharge_combo_lottery_num() {
                return user_recharge_combo_lottery_num;
            }

            public void setUser_recharge_combo_lottery_num(String user_recharge_combo_lottery_num) {
                this.user_recharge_combo_lottery_num = user_recharge_combo_lottery_num;
            }

            public String getUser_recharge_is_first() {
                return user_recharge_is_first;
            }

            public void setUser_recharge_is_first(String user_recharge_is_first) {
                this.user_recharge_is_first = user_recharge_is_first;
            }

            public String getRecharge_combo_id() {
                return recharge_combo_id;
            }

            public void setRecharge_combo_id(String recharge_combo_id) {
                this.recharge_combo_id = recharge_combo_id;
            }

            public String getApple_id() {
                return apple_id;
            }

            public void setApple_id(String apple_id) {
                this.apple_id = apple_id;
            }

            public String getRecharge_combo_fee() {
                return recharge_combo_fee;
            }

            public void setRecharge_combo_fee(String recharge_combo_fee) {
                this.recharge_combo_fee = recharge_combo_fee;
            }

            public String getRecharge_combo_coin() {
                return recharge_combo_coin;
            }

            public void setRecharge_combo_coin(String recharge_combo_coin) {
                this.recharge_combo_coin = recharge_combo_coin;
            }

            public String getRecharge_combo_give_coin() {
                return recharge_combo_give_coin;
            }

            public void setRecharge_combo_give_coin(String recharge_combo_give_coin) {
                this.recharge_combo_give_coin = recharge_combo_give_coin;
            }

            public String getFirst_reward_vip_day() {
                return first_reward_vip_day;
            }

            public void setFirst_reward_vip_day(String first_reward_vip_day) {
                this.first_reward_vip_day = first_reward_vip_day;
            }
        }

        /**
         * Code, name and icon of one pay way. The icon field is declared after its accessors,
         * which has no effect on behaviour because Java resolves fields regardless of declaration
         * order.
         */
        public static class PayWay {
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            private String icon;
        }
    }
}
