/*
 * Data holder for heartbeat call settings: the payload d is a Config with a rule link, a list of
 * Price options, a call group prefix, several countdowns in seconds, and technician coin values.
 * Config and Price implement Parcelable so they can be passed through an Android Parcel.
 * writeToParcel, readFromParcel and the Parcel constructor must use the same field order, because
 * a Parcel stores values by position, not by name. Price also offers two checks on discounts_date:
 * one decides whether a discount applies and the other whether the value parses as a whole number.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class HnHeartbeatConfigModel extends BaseResponseModel {

    private Config d;

    public Config getD() {
        return d;
    }

    public void setD(Config d) {
        this.d = d;
    }

    /**
     * Fields are written and read in a fixed order. A new field must be added at the same position
     * in writeToParcel, readFromParcel and Config(Parcel), or every later value is read into the
     * wrong field.
     */
    public static class Config implements Parcelable {

        /** 规则说明链接 */
        private String rule_url;
        /** 时长价格 */
        private List<Price> price;
        /** 用户语音通话容云标识前缀 */
        private String group_prefix;
        /** 过多久后接单方无操作结束通话（秒）*/
        private int call_countdown;
        /** 结束前给通话双方发送语音提醒（秒）*/
        private int end_remind_countdown;
        /** 结束给双方发送消息提醒（秒）*/
        private int match_countdown1;
        /** 最后给双方发送消息提醒（秒）*/
        private int match_countdown2;
        /** 语音结束1 */
        private int auto_end_countdown1;
        /** 语音结束2 */
        private int auto_end_countdown2;
        /** 技师平台币 */
        private String user_technician_coin;
        /** 技师平台币兑换人民币比例 */
        private String money_to_coin;

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        /**
         * Returns the list as stored, which is null when absent.
         */
        public List<Price> getPrice() {
            return price;
        }

        public void setPrice(List<Price> price) {
            this.price = price;
        }

        public String getGroup_prefix() {
            return group_prefix;
        }

        public void setGroup_prefix(String group_prefix) {
            this.group_prefix = group_prefix;
        }

        public int getCall_countdown() {
            return call_countdown;
        }

        public void setCall_countdown(int call_countdown) {
            this.call_countdown = call_countdown;
        }

        public int getEnd_remind_countdown() {
            return end_remind_countdown;
        }

        public void setEnd_remind_countdown(int end_remind_countdown) {
            this.end_remind_countdown = end_remind_countdown;
        }

        public int getMatch_countdown1() {
            return match_countdown1;
        }

        public void setMatch_countdown1(int match_countdown1) {
            this.match_countdown1 = match_countdown1;
        }

        public int getMatch_countdown2() {
            return match_countdown2;
        }

        public void setMatch_countdown2(int match_countdown2) {
            this.match_countdown2 = match_countdown2;
        }

        public int getAuto_end_countdown1() {
            return auto_end_countdown1;
        }

        public void setAuto_end_countdown1(int auto_end_countdown1) {
            this.auto_end_countdown1 = auto_end_countdown1;
        }

        public int getAuto_end_countdown2() {
            return auto_end_countdown2;
        }

        public void setAuto_end_countdown2(int auto_end_countdown2) {
            this.auto_end_countdown2 = auto_end_countdown2;
        }

        public String getUser_technician_coin() {
            return user_technician_coin;
        }

        public void setUser_technician_coin(String user_technician_coin) {
            this.user_technician_coin = user_technician_coin;
        }

        public String getMoney_to_coin() {
            return money_to_coin;
        }

        public void setMoney_to_coin(String money_to_coin) {
            this.money_to_coin = money_to_coin;
        }

        /**
         * Leaves every String and list null and every int 0 until setters or readFromParcel fill
         * them.
         */
        public Config() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is the contract: a String, the Price list, a String, six ints, then two
         * Strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rule_url);
            // writeTypedList writes each Price through its own writeToParcel, so Price's field
            // order is nested inside this one.
            dest.writeTypedList(this.price);
            dest.writeString(this.group_prefix);
            dest.writeInt(this.call_countdown);
            dest.writeInt(this.end_remind_countdown);
            dest.writeInt(this.match_countdown1);
            dest.writeInt(this.match_countdown2);
            dest.writeInt(this.auto_end_countdown1);
            dest.writeInt(this.auto_end_countdown2);
            dest.writeString(this.user_technician_coin);
            dest.writeString(this.money_to_coin);
        }

        /**
         * Fills an existing instance in the same order as the Parcel constructor. The Parcel must
         * be positioned at the start of data written by writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.rule_url = source.readString();
            // Rebuilds the list through Price.CREATOR, the counterpart of writeTypedList in
            // writeToParcel.
            this.price = source.createTypedArrayList(Price.CREATOR);
            this.group_prefix = source.readString();
            this.call_countdown = source.readInt();
            this.end_remind_countdown = source.readInt();
            this.match_countdown1 = source.readInt();
            this.match_countdown2 = source.readInt();
            this.auto_end_countdown1 = source.readInt();
            this.auto_end_countdown2 = source.readInt();
            this.user_technician_coin = source.readString();
            this.money_to_coin = source.readString();
        }

        protected Config(Parcel in) {
            this.rule_url = in.readString();
            this.price = in.createTypedArrayList(Price.CREATOR);
            this.group_prefix = in.readString();
            this.call_countdown = in.readInt();
            this.end_remind_countdown = in.readInt();
            this.match_countdown1 = in.readInt();
            this.match_countdown2 = in.readInt();
            this.auto_end_countdown1 = in.readInt();
            this.auto_end_countdown2 = in.readInt();
            this.user_technician_coin = in.readString();
            this.money_to_coin = in.readString();
        }

        /**
         * Builds Config objects and arrays from a Parcel. createFromParcel delegates to the
         * protected constructor.
         */
        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel source) {
                return new Config(source);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };
    }

    /**
     * One duration price option, with an optional discounted price and a discount end value held
     * in discounts_date.
     */
    public static class Price implements Parcelable {
        /** 时长：分钟 */
        public String price;
        /** 折扣后价格 */
        public String discounts_price;
        /** 折扣活动截止时间 */
        public String discounts_date;

        /**
         * True when discounts_date is not null, not empty and not "0". For example "3600" or
         * "soon" give true, while null and "0" give false.
         */
        public boolean isDiscountActivity(){
            return !TextUtils.isEmpty(discounts_date) && !"0".equals(discounts_date);
        }

        /**
         * True only when discounts_date parses as a long. "3600" gives true, while "soon" or null
         * make Long.valueOf throw, which gives false. The two checks differ: "0" passes this one
         * but fails isDiscountActivity, and "soon" passes isDiscountActivity but fails this one.
         */
        public boolean isDiscountActivityCountdown(){
            try {
                Long.valueOf(discounts_date);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscounts_price() {
            return discounts_price;
        }

        public void setDiscounts_price(String discounts_price) {
            this.discounts_price = discounts_price;
        }

        public String getDiscounts_date() {
            return discounts_date;
        }

        public void setDiscounts_date(String discounts_date) {
            this.discounts_date = discounts_date;
        }

        public Price() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes three Strings in the order price, discounts_price, discounts_date, which matches
         * readFromParcel and Price(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.price);
            dest.writeString(this.discounts_price);
            dest.writeString(this.discounts_date);
        }

        public void readFromParcel(Parcel source) {
            this.price = source.readString();
            this.discounts_price = source.readString();
            this.discounts_date = source.readString();
        }

        protected Price(Parcel in) {
            this.price = in.readString();
            this.discounts_price = in.readString();
            this.discounts_date = in.readString();
        }

        /**
         * Lets createTypedArrayList in Config rebuild each Price from the Parcel.
         */
        public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
            @Override
            public Price createFromParcel(Parcel source) {
                return new Price(source);
            }

            @Override
            public Price[] newArray(int size) {
                return new Price[size];
            }
        };
    }
}
