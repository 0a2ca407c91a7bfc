/*
 * Holds a lucky-bag configuration in d. The Config has a star total, a rule URL, an int star
 * count, a bag price and two gift lists. ExchangeConfig entries pair a gift with a star_num, and
 * PoolConfig entries pair a gift with a count and a rate. The three classes are plain holders with
 * no logic, and every list and most text fields are null until set.
 */
package com.seldarel.model;

import java.util.List;

public class HnLuckyBagConfigModel extends BaseResponseModel {

    private Config d;

    public Config getD() {
        return d;
    }

    public void setD(Config d) {
        this.d = d;
    }

    public static class Config{
        /**
         * Starts as "" rather than null, so the getter returns text until a value is set.
         * setTotal_star_num(null) still stores null.
         */
        private String total_star_num="";
        private String rule_url;
        /**
         * An int, unlike the other counts, so it defaults to 0 and cannot be absent.
         * total_star_num and star_num are strings and must be parsed to compare with it.
         */
        private int jungle_star_num;
        /**
         * bag_price is text, so a price used in arithmetic must be parsed first.
         */
        private String bag_price;
        /**
         * Both lists stay null until set, with no empty default like the one given to
         * total_star_num.
         */
        private List<ExchangeConfig> exchange_conf;
        private List<PoolConfig> pool_conf;

        public String getTotal_star_num() {
            return total_star_num;
        }

        public void setTotal_star_num(String total_star_num) {
            this.total_star_num = total_star_num;
        }

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        public int getJungle_star_num() {
            return jungle_star_num;
        }

        public void setJungle_star_num(int jungle_star_num) {
            this.jungle_star_num = jungle_star_num;
        }

        public String getBag_price() {
            return bag_price;
        }

        public void setBag_price(String bag_price) {
            this.bag_price = bag_price;
        }

        public List<ExchangeConfig> getExchange_conf() {
            return exchange_conf;
        }

        public void setExchange_conf(List<ExchangeConfig> exchange_conf) {
            this.exchange_conf = exchange_conf;
        }

        public List<PoolConfig> getPool_conf() {
            return pool_conf;
        }

        public void setPool_conf(List<PoolConfig> pool_conf) {
            this.pool_conf = pool_conf;
        }
    }

    /**
     * Has the same gift fields as PoolConfig except gift_number and rate, plus star_num. Every
     * field is stored as text.
     */
    public static class ExchangeConfig {
        private String gift_id;
        private String gift_name;
        private String gift_coin;
        private String gift_logo;
        private String star_num;

        public String getStar_num() {
            return star_num;
        }

        public void setStar_num(String star_num) {
            this.star_num = star_num;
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
    }

    /**
     * A pool entry: the gift fields plus gift_number and rate. Both are kept as text, so
     * arithmetic on them needs parsing first.
     */
    public static class PoolConfig {
        private String gift_id;
        private String gift_number;
        private String gift_name;
        private String gift_coin;
        private String gift_logo;
        private String rate;

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_number() {
            return gift_number;
        }

        public void setGift_number(String gift_number) {
            this.gift_number = gift_number;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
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

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
