/*
 * Describes a broadcast pricing configuration: DBean holds coupon counts, a per-use time limit,
 * current and unit prices, a price increment and a coin balance. It also holds a list of
 * title/content descriptions. Every amount is kept as a String and none is parsed here. DescBean
 * implements Parcelable by hand, so its constructor and writeToParcel must keep the same field
 * order.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HnBroadCastConfigModel extends BaseResponseModel {

    /**
     * d : {"broadcast_coupon":"用户剩余广播券","limit":"单次语音时长-秒","current_price":"当前价格","incr":"语音通话按量计费-价格增长数量","desc":[{"title":"","content":""}]}
     */

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * broadcast_coupon : 用户剩余广播券
         * limit : 单次语音时长-秒
         * current_price : 当前价格
         * incr : 语音通话按量计费-价格增长数量
         * desc : [{"title":"","content":""}]
         */

        private String total_broadcast_coupon;

        /**
         * A separate key from broadcast_coupon and absent from the sample payload. The field is
         * declared after its accessors, which has no effect on behaviour.
         */
        public String getTotal_broadcast_coupon() {
            return total_broadcast_coupon;
        }

        public void setTotal_broadcast_coupon(String total_broadcast_coupon) {
            this.total_broadcast_coupon = total_broadcast_coupon;
        }

        /**
         * Limit, prices, incr and user_coin are all Strings, so any arithmetic needs parsing plus
         * handling for null or non-numeric text.
         */
        private String broadcast_coupon;
        private String limit;
        private String current_price;
        private String unit_price;
        private String incr;
        /**
         * Unlike CapsuleToysDetailModel.ProfileBean, where user_coin is an int, here it is text.
         */
        private String user_coin;

        public String getBroadcast_coupon() {
            return broadcast_coupon;
        }

        public void setBroadcast_coupon(String broadcast_coupon) {
            this.broadcast_coupon = broadcast_coupon;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getIncr() {
            return incr;
        }

        public void setIncr(String incr) {
            this.incr = incr;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        /**
         * Typed as ArrayList rather than List, which fits Android Bundle and Intent methods that
         * take an ArrayList of Parcelable values.
         */
        private ArrayList<DescBean> desc;

        public ArrayList<DescBean> getDesc() {
            return desc;
        }

        public void setDesc(ArrayList<DescBean> desc) {
            this.desc = desc;
        }

        public static class DescBean implements Parcelable{
            /**
             * title :
             * content :
             */

            private String title;
            private String content;

            /**
             * Reads title first, then content. writeToParcel writes them in that same order; if
             * either side changes alone, the two values come back swapped.
             */
            protected DescBean(Parcel in) {
                title = in.readString();
                content = in.readString();
            }

            /**
             * The Parcelable contract looks up this public static field to rebuild instances.
             * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
             * array of nulls of the given size.
             */
            public static final Creator<DescBean> CREATOR = new Creator<DescBean>() {
                @Override
                public DescBean createFromParcel(Parcel in) {
                    return new DescBean(in);
                }

                @Override
                public DescBean[] newArray(int size) {
                    return new DescBean[size];
                }
            };

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                // Returns 0 because the contents include no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Empty or null strings are written as they are, and readString returns them the
                // same way.
                dest.writeString(title);
                dest.writeString(content);
            }
        }
    }
}
