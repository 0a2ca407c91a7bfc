/*
 * Holds the result of submitting an order in a DBean of seven String fields, and makes that DBean
 * Parcelable so it can travel between Android components inside a Parcel. writeToParcel and the
 * Parcel constructor walk the fields in the same fixed order. CREATOR is the static hook Android
 * uses to rebuild a DBean from that stream.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HnOrderSubmitModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Only this inner DBean implements Parcelable; the outer model does not.
     */
    public static class DBean implements Parcelable {

        private String order_id;
        private String order_status;
        private String money_to_coin;
        private String diff_coin;
        private String money;
        private String user_coin;
        private String pay_order_id;

        public String getPay_order_id() {
            return pay_order_id;
        }

        public void setPay_order_id(String pay_order_id) {
            this.pay_order_id = pay_order_id;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public String getMoney_to_coin() {
            return money_to_coin;
        }

        public void setMoney_to_coin(String money_to_coin) {
            this.money_to_coin = money_to_coin;
        }

        public String getDiff_coin() {
            return diff_coin;
        }

        public void setDiff_coin(String diff_coin) {
            this.diff_coin = diff_coin;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        /**
         * Returning 0 reports that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the read order in DBean(Parcel), because a Parcel stores
         * values by position, not by name. If two lines were swapped, diff_coin would arrive in
         * money_to_coin on the other side. The flags argument i is not used.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeString(this.order_id);
            parcel.writeString(this.order_status);
            parcel.writeString(this.money_to_coin);
            parcel.writeString(this.diff_coin);
            parcel.writeString(this.money);
            parcel.writeString(this.user_coin);
            parcel.writeString(this.pay_order_id);
        }

        /**
         * The no-arg constructor leaves every field null.
         */
        public DBean() {
        }

        /**
         * Reads the seven strings back in the order writeToParcel wrote them. A field added to one
         * method must be added at the same position in the other.
         */
        protected DBean(Parcel in) {
            this.order_id = in.readString();
            this.order_status = in.readString();
            this.money_to_coin = in.readString();
            this.diff_coin = in.readString();
            this.money = in.readString();
            this.user_coin = in.readString();
            this.pay_order_id = in.readString();
        }

        /**
         * newArray only allocates an array of nulls of the given size; createFromParcel does the
         * actual reading.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel source) {
                return new DBean(source);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };
    }
}
