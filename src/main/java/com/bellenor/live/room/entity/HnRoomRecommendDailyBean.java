/*
 * Wraps a list of room rows so it can pass through a Parcel. The outer object holds one DBean,
 * which holds a list of ListBean rows, each with room id, name, cover, nickname and gender
 * strings. At each level, writeToParcel writes its content in the order its Parcel constructor
 * reads it, and the nested CREATOR fields rebuild each level. Each class declares only a protected
 * Parcel constructor, so code outside the package and its subclasses gets instances through
 * CREATOR.
 */
package com.bellenor.live.room.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HnRoomRecommendDailyBean implements Parcelable {

    /**
     * May be null: writeParcelable records the null and readParcelable returns null for it.
     */
    private DBean d;

    protected HnRoomRecommendDailyBean(Parcel in) {
        // readParcelable uses DBean's class loader to find the class named in the Parcel and its
        // CREATOR.
        d = in.readParcelable(DBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name ahead of the content, which is what readParcelable
        // in the constructor reads back.
        dest.writeParcelable(d, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HnRoomRecommendDailyBean> CREATOR = new Creator<HnRoomRecommendDailyBean>() {
        @Override
        public HnRoomRecommendDailyBean createFromParcel(Parcel in) {
            return new HnRoomRecommendDailyBean(in);
        }

        @Override
        public HnRoomRecommendDailyBean[] newArray(int size) {
            return new HnRoomRecommendDailyBean[size];
        }
    };

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Parcelable {
        /**
         * Written with writeTypedList and read with createTypedArrayList, so element order is kept
         * and a null list comes back as null.
         */
        private List<ListBean> list;

        protected DBean(Parcel in) {
            list = in.createTypedArrayList(ListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(list);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel in) {
                return new DBean(in);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Parcelable {

            private String room_id;
            private String room_name;
            private String room_cover;
            private String user_nickname;
            private String user_gender;

            /**
             * Reads the five strings in the order writeToParcel writes them; both methods must
             * change together, or values land in the wrong fields.
             */
            protected ListBean(Parcel in) {
                room_id = in.readString();
                room_name = in.readString();
                room_cover = in.readString();
                user_nickname = in.readString();
                user_gender = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(room_id);
                dest.writeString(room_name);
                dest.writeString(room_cover);
                dest.writeString(user_nickname);
                dest.writeString(user_gender);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }
        }
    }
}
