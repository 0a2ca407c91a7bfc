/*
 * Holds a list of rows, each with user fields, rank_score and naming_status, and lets the whole
 * model travel through an Android Parcel. The outer model writes d with writeParcelable, DBean
 * writes its rows with writeTypedList, and each RowBean writes its six strings in a fixed order.
 * Each Parcel constructor reads back in that same order, and the platform rebuilds each level
 * through its CREATOR field. Any field added must be written and read at the same position in both
 * methods.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HnRoomCamptionModel extends BaseResponseModel implements Parcelable {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Parcelable {

        /**
         * Null survives a round trip: writeTypedList of null writes a -1 length, and
         * createTypedArrayList then returns null.
         */
        private List<RowBean> row;

        /**
         * Must mirror writeToParcel. Reading with RowBean.CREATOR rebuilds each element through
         * the RowBean Parcel constructor.
         */
        protected DBean(Parcel in) {
            row = in.createTypedArrayList(RowBean.CREATOR);
        }

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(row);
        }

        public static class RowBean implements Parcelable {
            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;
            private String rank_score;
            private String naming_status;

            /**
             * Reads the strings in exactly the order writeToParcel writes them. Swapping two lines
             * here without changing the writer would put, for example, user_number into user_id.
             */
            protected RowBean(Parcel in) {
                user_id = in.readString();
                user_number = in.readString();
                user_nickname = in.readString();
                user_avatar = in.readString();
                rank_score = in.readString();
                naming_status = in.readString();
            }

            /**
             * Used by createTypedArrayList in DBean; newArray only sizes the array, and its
             * elements start as null.
             */
            public static final Creator<RowBean> CREATOR = new Creator<RowBean>() {
                @Override
                public RowBean createFromParcel(Parcel in) {
                    return new RowBean(in);
                }

                @Override
                public RowBean[] newArray(int size) {
                    return new RowBean[size];
                }
            };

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

            public String getRank_score() {
                return rank_score;
            }

            public void setRank_score(String rank_score) {
                this.rank_score = rank_score;
            }

            public String getNaming_status() {
                return naming_status;
            }

            public void setNaming_status(String naming_status) {
                this.naming_status = naming_status;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeString(user_number);
                dest.writeString(user_nickname);
                dest.writeString(user_avatar);
                dest.writeString(rank_score);
                dest.writeString(naming_status);
            }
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
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only d is written, so fields inherited from BaseResponseModel are not carried by this
        // method. d is written together with its class name, which lets the reader find
        // DBean.CREATOR; a null d reads back as null.
        dest.writeParcelable(d, flags);
    }

    protected HnRoomCamptionModel(Parcel in) {
        // Passes DBean's class loader so the class name stored in the parcel can be resolved when
        // reading.
        d = in.readParcelable(DBean.class.getClassLoader());
    }

    public static final Creator<HnRoomCamptionModel> CREATOR = new Creator<HnRoomCamptionModel>() {
        @Override
        public HnRoomCamptionModel createFromParcel(Parcel in) {
            return new HnRoomCamptionModel(in);
        }

        @Override
        public HnRoomCamptionModel[] newArray(int size) {
            return new HnRoomCamptionModel[size];
        }
    };
}
