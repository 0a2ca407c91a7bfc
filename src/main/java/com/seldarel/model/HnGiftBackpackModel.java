/*
 * Holds a backpack listing whose d bean carries a total coin string and a list of items. Each item
 * describes a gift or title entry with ids, name, media links, counts and coin values, all as
 * strings. Each item also carries two values with defaults: a usage flag that starts at "N" and a
 * boolean check state that starts false. A list can toggle the check state through setCheck.
 */
package com.seldarel.model;

import java.util.List;

public class HnGiftBackpackModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * total_coin is a string, so arithmetic with it needs parsing and a null check.
         */
        private String total_coin;

        private List<ListBean> list;

        public String getTotal_coin() {
            return total_coin;
        }

        public void setTotal_coin(String total_coin) {
            this.total_coin = total_coin;
        }

        /**
         * Returns the field unchanged, so it is null when no list was set. Callers iterating it
         * must guard against that.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;

        }

        public static class ListBean {
            /**
             * Starts as "N" on every new item, so a value that is never assigned reads as N rather
             * than null. setUser_title_flg can still store null.
             */
            private String user_title_flg = "N";//用户使用  Y 使用 N 不使用

            /**
             * A primitive boolean, false by default, so each item starts unchecked until
             * setCheck(true) is called.
             */
            private boolean check;//选中

            private String gift_buy_category;
            private String gift_category_id;
            private String knapsack_item_id;
            private String gift_name;
            private String gift_source;
            private String gift_logo;
            private String gift_id;
            private String single_duration;
            /**
             * gift_number, gift_coin and single_duration are strings. Callers must parse them
             * before adding or comparing, and must handle null.
             */
            private String gift_number;
            private String gift_detail;
            private String gift_coin;
            private String goods_category;


            private String title_show;
            private String title_rule_url;

            private String gift_score;

            /**
             * gift_mp4_source and title_gift_logo are independent strings. This class does not
             * link them to gift_source or gift_logo.
             */
            private String gift_mp4_source;
            private String title_gift_logo;

            public String getGoods_category() {
                return goods_category;
            }

            public void setGoods_category(String goods_category) {
                this.goods_category = goods_category;
            }

            //0:计数 小于1:累计计数
            private String knapsack_category;

            public String getKnapsack_category() {
                return knapsack_category;
            }

            public void setKnapsack_category(String knapsack_category) {
                this.knapsack_category = knapsack_category;
            }

            public String getGift_mp4_source() {
                return gift_mp4_source;
            }

            public void setGift_mp4_source(String gift_mp4_source) {
                this.gift_mp4_source = gift_mp4_source;
            }

            public String getTitle_gift_logo() {
                return title_gift_logo;
            }

            public void setTitle_gift_logo(String title_gift_logo) {
                this.title_gift_logo = title_gift_logo;
            }

            public String getGift_score() {
                return gift_score;
            }

            public void setGift_score(String gift_score) {
                this.gift_score = gift_score;
            }

            public String getGift_buy_category() {
                return gift_buy_category;
            }

            public void setGift_buy_category(String gift_buy_category) {
                this.gift_buy_category = gift_buy_category;
            }

            public String getTitle_show() {
                return title_show;
            }

            public void setTitle_show(String title_show) {
                this.title_show = title_show;
            }

            public String getTitle_rule_url() {
                return title_rule_url;
            }

            public void setTitle_rule_url(String title_rule_url) {
                this.title_rule_url = title_rule_url;
            }

            public String getUser_title_flg() {
                return user_title_flg;
            }

            public void setUser_title_flg(String user_title_flg) {
                this.user_title_flg = user_title_flg;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getKnapsack_item_id() {
                return knapsack_item_id;
            }

            public void setKnapsack_item_id(String knapsack_item_id) {
                this.knapsack_item_id = knapsack_item_id;
            }

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_detail() {
                return gift_detail;
            }

            public void setGift_detail(String gift_detail) {
                this.gift_detail = gift_detail;
            }

            public String getGift_coin() {
                return gift_coin;
            }

            public void setGift_coin(String gift_coin) {
                this.gift_coin = gift_coin;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public String getGift_source() {
                return gift_source;
            }

            public void setGift_source(String gift_source) {
                this.gift_source = gift_source;
            }

            public String getGift_category_id() {
                return gift_category_id;
            }

            public void setGift_category_id(String gift_category_id) {
                this.gift_category_id = gift_category_id;
            }

            public String getSingle_duration() {
                return single_duration;
            }

            public void setSingle_duration(String single_duration) {
                this.single_duration = single_duration;
            }

            public String getGift_number() {
                return gift_number;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }

        }
    }
}
