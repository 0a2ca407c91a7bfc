/*
 * Parsed auction configuration: getD() gives a DBean whose category list holds, for each relation
 * type, a disable flag and a list of day options with integer price bounds. DBean is Parcelable by
 * writing itself as one JSON string through a fresh Gson. The whole tree, categories and days
 * included, therefore crosses a Parcel in one piece and comes back as new objects.
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

/**
 * Reply of /live/biding_room/getBidingConfig: the relations the host may auction, each with its
 * allowed lengths and price range.
 */
public class BidingRoomConfigModel extends BaseResponseModel {
    /**
     * Null when the reply has no body.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Passed to BidingRoomRelationDialog in its arguments; it travels as its JSON form.
     */
    public static class DBean implements android.os.Parcelable {
        /**
         * May be null or empty; nothing here substitutes an empty list.
         */
        private List<IntimacyCategory> intimacy_categorys;

        public List<IntimacyCategory> getIntimacy_categorys() {
            return intimacy_categorys;
        }

        public void setIntimacy_categorys(List<IntimacyCategory> intimacy_categorys) {
            this.intimacy_categorys = intimacy_categorys;
        }
        /**
         * Zero because the Parcel holds only a string and no file descriptors.
         */
        @Override public int describeContents() { return 0; }
        /**
         * Flags are ignored; Gson skips null fields by default, so a null list is absent from the
         * JSON and reads back as null.
         */
        @Override public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeString(new com.google.gson.Gson().toJson(this)); }
        /**
         * Static, so Gson leaves it out of the JSON.
         */
        public static final android.os.Parcelable.Creator<DBean> CREATOR = new android.os.Parcelable.Creator<DBean>() {
            // Builds a new DBean from the string, so edits made on the receiving side do not reach
            // the sender's instance.
            @Override public DBean createFromParcel(android.os.Parcel in) { return new com.google.gson.Gson().fromJson(in.readString(), DBean.class); }
            @Override public DBean[] newArray(int size) { return new DBean[size]; }
        };

        /**
         * A relation type; disable == 1 when the host has reached its limit for it.
         */
        public static class IntimacyCategory {
            private String intimacy_category_id;
            private String intimacy_category_name;
            /**
             * Primitive int, so a missing key reads as 0 and cannot be told apart from an explicit
             * 0.
             */
            private int disable;
            private List<IntimacyDay> intimacy_days;

            public String getIntimacy_category_id() {
                return intimacy_category_id;
            }

            public void setIntimacy_category_id(String intimacy_category_id) {
                this.intimacy_category_id = intimacy_category_id;
            }

            public String getIntimacy_category_name() {
                return intimacy_category_name;
            }

            public void setIntimacy_category_name(String intimacy_category_name) {
                this.intimacy_category_name = intimacy_category_name;
            }

            public int getDisable() {
                return disable;
            }

            public void setDisable(int disable) {
                this.disable = disable;
            }

            public List<IntimacyDay> getIntimacy_days() {
                return intimacy_days;
            }

            public void setIntimacy_days(List<IntimacyDay> intimacy_days) {
                this.intimacy_days = intimacy_days;
            }
        }

        /**
         * A length in days and the allowed starting-price range (diamonds).
         */
        public static class IntimacyDay {
            /**
             * Length as text, unlike the int prices beside it.
             */
            private String days;
            /**
             * Primitive ints default to 0 when the reply omits them, so a range of 0 to 0 can mean
             * missing data.
             */
            private int min_price;
            private int max_price;

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public int getMin_price() {
                return min_price;
            }

            public void setMin_price(int min_price) {
                this.min_price = min_price;
            }

            public int getMax_price() {
                return max_price;
            }

            public void setMax_price(int max_price) {
                this.max_price = max_price;
            }
        }
    }
}
