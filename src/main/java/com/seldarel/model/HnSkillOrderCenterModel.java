/*
 * Holds a list of skill orders in d.list. Each ListBean carries the order's ids, the other user's
 * profile fields, skill and price text, status strings, a countdown and a call-voice status.
 * ListBean implements Parcelable so one order can be handed between Android components. Its
 * writeToParcel and its Parcel constructor must write and read the same twenty values in the same
 * order, and the platform rebuilds the object through CREATOR. The outer class exposes the payload
 * only through getD and setD.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HnSkillOrderCenterModel extends BaseResponseModel {

    /**
     * Null until setD assigns it, so getD().getList() throws a NullPointerException on a model
     * whose d was never set.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Container for the order rows; it is not Parcelable itself, only its ListBean items are.
     */
    public static class DBean {
        private List<ListBean> list;

        /**
         * Replaces a null list with a new empty ArrayList and stores it, so the result is never
         * null and items added to it stay in the model; after setList(null) the next call creates
         * a fresh empty list again.
         */
        public List<ListBean> getList() {
            if(list == null){
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order row whose values are stored and returned as they are, with no parsing;
         * countdown is the only long and callVoiceStatus the only int, and both start at 0 when
         * never set.
         */
        public static class ListBean implements Parcelable {

            private String id;
            private String release_order_id;
            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            private String skill_name;
            private String accompany_type;
            private String skill_unit;
            private String order_coin;
            private String wish_desc;
            private String status;
            private String accept_status;
            private String room_id;
            /**
             * Kept as a long and parceled with writeLong and readLong between accept_status and
             * order_category, so its width must match on both sides.
             */
            private long countdown;
            private String order_type;
            private String order_category;
            private String order_center_id;  ///订单号id
            /**
             * The only int field; it is written last in writeToParcel and read last in the Parcel
             * constructor.
             */
            private int callVoiceStatus;
            public int getCallVoiceStatus() {
                return callVoiceStatus;
            }

            public void setCallVoiceStatus(int callVoiceStatus) {
                this.callVoiceStatus = callVoiceStatus;
            }
            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getOrder_center_id() {
                return order_center_id;
            }

            public void setOrder_center_id(String order_center_id) {
                this.order_center_id = order_center_id;
            }

            public String getOrder_category() {
                return order_category;
            }

            public void setOrder_category(String order_category) {
                this.order_category = order_category;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRelease_order_id() {
                return release_order_id;
            }

            public void setRelease_order_id(String release_order_id) {
                this.release_order_id = release_order_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public String getAccompany_type() {
                return accompany_type;
            }

            public void setAccompany_type(String accompany_type) {
                this.accompany_type = accompany_type;
            }

            public String getSkill_unit() {
                return skill_unit;
            }

            public void setSkill_unit(String skill_unit) {
                this.skill_unit = skill_unit;
            }

            public String getOrder_coin() {
                return order_coin;
            }

            public void setOrder_coin(String order_coin) {
                this.order_coin = order_coin;
            }

            public String getWish_desc() {
                return wish_desc;
            }

            public void setWish_desc(String wish_desc) {
                this.wish_desc = wish_desc;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAccept_status() {
                return accept_status;
            }

            public void setAccept_status(String accept_status) {
                this.accept_status = accept_status;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public long getCountdown() {
                return countdown;
            }

            public void setCountdown(long countdown) {
                this.countdown = countdown;
            }
            /**
             * Returns 0 because no field holds a file descriptor, the one case the Parcelable
             * contract marks with a nonzero value.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.wish_desc);
                dest.writeString(this.room_id);
                dest.writeString(this.release_order_id);
                dest.writeString(this.user_id);
                dest.writeString(this.user_number);
                dest.writeString(this.user_nickname);
                dest.writeString(this.user_avatar);
                dest.writeString(this.user_gender);
                dest.writeString(this.skill_name);
                dest.writeString(this.accompany_type);
                dest.writeString(this.skill_unit);
                dest.writeString(this.order_coin);
                dest.writeString(this.status);
                dest.writeString(this.accept_status);
                // Written as an 8-byte long between two strings; reading it back with anything but
                // readLong would misalign every value after it.
                dest.writeLong(this.countdown);
                dest.writeString(this.order_category);
                dest.writeString(this.order_center_id);
                dest.writeString(this.order_type);
                dest.writeInt(this.callVoiceStatus);
            }

            /**
             * No-arg constructor for building an order in code; every String field starts null and
             * the numeric fields start at 0.
             */
            public ListBean() {
            }

            /**
             * Rebuilds an order by reading values in the sequence writeToParcel wrote them; a null
             * string written with writeString comes back as null from readString.
             */
            protected ListBean(Parcel in) {
                this.id = in.readString();
                this.wish_desc = in.readString();
                this.room_id = in.readString();
                this.release_order_id = in.readString();
                this.user_id = in.readString();
                this.user_number = in.readString();
                this.user_nickname = in.readString();
                this.user_avatar = in.readString();
                this.user_gender = in.readString();
                this.skill_name = in.readString();
                this.accompany_type = in.readString();
                this.skill_unit = in.readString();
                this.order_coin = in.readString();
                this.status = in.readString();
                this.accept_status = in.readString();
                this.countdown = in.readLong();
                this.order_category = in.readString();
                this.order_center_id = in.readString();
                this.order_type = in.readString();
                this.callVoiceStatus = in.readInt();
            }

            /**
             * Static factory the platform looks up when unparceling ListBean; createFromParcel
             * delegates to the protected constructor and newArray allocates an array of nulls of
             * the requested size.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
