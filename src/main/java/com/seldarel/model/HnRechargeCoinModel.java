/*
 * Holds the data for a coin recharge screen: an optional recharge channel with its open flag,
 * discount and URL, two contact fields, the current user, and a list of pay ways. Data nests from
 * DBean to PayWay to Goods, so a price is found by picking a PayWay and then a Goods inside it.
 * The only logic is in getTb_recharge_open, which reads tb_recharge_url and may overwrite
 * tb_recharge_open. Because of that, setTb_recharge_url must run before the open flag is first
 * read.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnRechargeCoinModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * This is read through getTb_recharge_open, which may replace the stored value with "N".
         */
        private String tb_recharge_open;
        private String tb_recharge_discount;
        private String connect_phone;
        private String connect_wechat;
        private UserBean user;
        /**
         * getPay_way_list returns this list as stored, and the ways keep the order the list was
         * given in.
         */
        private List<PayWay> pay_way_list;

        public List<PayWay> getPay_way_list() {
            return pay_way_list;
        }

        public void setPay_way_list(List<PayWay> pay_way_list) {
            this.pay_way_list = pay_way_list;
        }

        public String getTb_recharge_discount() {
            return tb_recharge_discount;
        }

        public void setTb_recharge_discount(String tb_recharge_discount) {
            this.tb_recharge_discount = tb_recharge_discount;
        }

        public String getTb_recharge_open() {
            // Without a recharge URL the option is reported as closed
            if (TextUtils.isEmpty(tb_recharge_url)) {
                // This assignment changes the field itself, not just the return value. With open
                // "Y" and no URL, the first call returns "N" and leaves the field at "N". Setting
                // a URL afterwards does not bring "Y" back until setTb_recharge_open runs again.
                tb_recharge_open = "N";
            }
            return tb_recharge_open;
        }

        public void setTb_recharge_open(String tb_recharge_open) {
            this.tb_recharge_open = tb_recharge_open;
        }


        /**
         * Although declared after the methods, this is a normal field. It has a setter and no
         * getter, and its only read is the emptiness check in getTb_recharge_open, where null and
         * "" both count as empty.
         */
        private String tb_recharge_url;

        public void setTb_recharge_url(String tb_recharge_url) {
            this.tb_recharge_url = tb_recharge_url;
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

        /**
         * All user values, including the coin balances and the first-recharge flag, are Strings.
         */
        public static class UserBean {

            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_coin;
            private String user_is_first_recharge;
            private String user_technician_coin;
            private String device_first_recharge_url;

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
         * Each pay way holds its own currency_symbol, rate and goods_list; goods lists belong to
         * one way and are not shared between ways.
         */
        public static class PayWay {
            private String way_id;
            private String way_name;
            private String rate;
            private String currency_symbol;
            private String icon;
            /**
             * isDefault is a String, not a boolean, and its accessors getIsDefault and
             * setIsDefault follow the field name as it stands.
             */
            private String isDefault;
            private List<Goods> goods_list;

            public String getWay_id() {
                return way_id;
            }

            public void setWay_id(String way_id) {
                this.way_id = way_id;
            }

            public String getCurrency_symbol() {
                return currency_symbol;
            }

            public void setCurrency_symbol(String currency_symbol) {
                this.currency_symbol = currency_symbol;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getWay_name() {
                return way_name;
            }

            public void setWay_name(String way_name) {
                this.way_name = way_name;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }


            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public List<Goods> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<Goods> goods_list) {
                this.goods_list = goods_list;
            }
        }

        /**
         * fee and discountFee are separate Strings, and nothing here derives one from the other or
         * from the way's rate. Goods also keeps its own currency_symbol, apart from the one on its
         * PayWay.
         */
        public static class Goods {
            private String id;
            private String diamond;
            private String currency_symbol;
            private String discountFee;
            private String fee;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDiamond() {
                return diamond;
            }

            public void setDiamond(String diamond) {
                this.diamond = diamond;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getCurrency_symbol() {
                return currency_symbol;
            }

            public void setCurrency_symbol(String currency_symbol) {
                this.currency_symbol = currency_symbol;
            }

            public String getDiscountFee() {
                return discountFee;
            }

            public void setDiscountFee(String discountFee) {
                this.discountFee = discountFee;
            }
        }
    }
}
