/*
 * Holds a list of category entries and lets a single entry travel between Android components
 * through a Parcel. Only the nested DBean implements Parcelable; the outer model and its list do
 * not. The Parcel constructor and writeToParcel handle the same twenty string fields in the same
 * sequence, and that shared sequence is the whole wire format: the reader takes values by
 * position, not by name. Adding, removing or reordering a field on one side without the other
 * shifts every later value into the wrong field.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RelationListModel extends BaseResponseModel {

    /**
     * The list returned by getD is the stored reference, not a copy, and it is null until setD is
     * called.
     */
    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    /**
     * The only declared constructor takes a Parcel, so this class has no no-argument constructor.
     * Instances built by ordinary Java code have to come from a Parcel or through CREATOR.
     */
    public static class DBean implements Parcelable {

        /**
         * All twenty fields are Strings, including values that look numeric or temporal such as
         * price, sort, num, the times and split_coin. Arithmetic or date handling must parse them
         * and must cope with null or non-numeric text.
         */
        private String intimacy_category_id;
        private String intimacy_category_name;
        private String intimacy_category_price;
        private String intimacy_category_declaration;
        private String intimacy_category_intimacy_sort;
        private String intimacy_category_icon_1;
        private String intimacy_category_icon_2;
        private String intimacy_category_icon_3;
        private String intimacy_category_space_bg;
        private String intimacy_category_enter_room_url;
        private String intimacy_category_seat_url;
        private String intimacy_category_gender;
        private String intimacy_category_num;
        private String intimacy_category_status;
        private String intimacy_category_create_time;
        private String intimacy_category_update_time;
        private String intimacy_category_avatar;
        private String intimacy_category_text_color;
        private String intimacy_category_bg_color;
        private String intimacy_category_split_coin;

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Each readString
         * consumes the next string in the Parcel, so if the first read were skipped, the name
         * field would receive the id, the price field would receive the name, and so on down the
         * list.
         */
        protected DBean(Parcel in) {
            intimacy_category_id = in.readString();
            intimacy_category_name = in.readString();
            intimacy_category_price = in.readString();
            intimacy_category_declaration = in.readString();
            intimacy_category_intimacy_sort = in.readString();
            intimacy_category_icon_1 = in.readString();
            intimacy_category_icon_2 = in.readString();
            intimacy_category_icon_3 = in.readString();
            intimacy_category_space_bg = in.readString();
            intimacy_category_enter_room_url = in.readString();
            intimacy_category_seat_url = in.readString();
            intimacy_category_gender = in.readString();
            intimacy_category_num = in.readString();
            intimacy_category_status = in.readString();
            intimacy_category_create_time = in.readString();
            intimacy_category_update_time = in.readString();
            intimacy_category_avatar = in.readString();
            intimacy_category_text_color = in.readString();
            intimacy_category_bg_color = in.readString();
            // split_coin is read last and written last. A new field must go after it in both
            // methods, or at the same position in both, to keep the sequence aligned.
            intimacy_category_split_coin = in.readString();
        }

        /**
         * Android finds this object by the exact name CREATOR as a public static final field when
         * it unmarshals a Parcelable. Renaming it or removing it breaks reading a DBean back out
         * of a Parcel.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel in) {
                // Hands the Parcel to the protected constructor, which reads all twenty strings
                // from its current position.
                return new DBean(in);
            }

            @Override
            public DBean[] newArray(int size) {
                // Returns an array of the requested length with every slot null. The Parcel
                // machinery fills the slots when it reads a typed array.
                return new DBean[size];
            }
        };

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

        /**
         * The price is kept as text exactly as set. Writing it to a Parcel and reading it back
         * gives the same string, and a null price stays null.
         */
        public String getIntimacy_category_price() {
            return intimacy_category_price;
        }

        public void setIntimacy_category_price(String intimacy_category_price) {
            this.intimacy_category_price = intimacy_category_price;
        }

        public String getIntimacy_category_declaration() {
            return intimacy_category_declaration;
        }

        public void setIntimacy_category_declaration(String intimacy_category_declaration) {
            this.intimacy_category_declaration = intimacy_category_declaration;
        }

        public String getIntimacy_category_intimacy_sort() {
            return intimacy_category_intimacy_sort;
        }

        public void setIntimacy_category_intimacy_sort(String intimacy_category_intimacy_sort) {
            this.intimacy_category_intimacy_sort = intimacy_category_intimacy_sort;
        }

        public String getIntimacy_category_icon_1() {
            return intimacy_category_icon_1;
        }

        public void setIntimacy_category_icon_1(String intimacy_category_icon_1) {
            this.intimacy_category_icon_1 = intimacy_category_icon_1;
        }

        public String getIntimacy_category_icon_2() {
            return intimacy_category_icon_2;
        }

        public void setIntimacy_category_icon_2(String intimacy_category_icon_2) {
            this.intimacy_category_icon_2 = intimacy_category_icon_2;
        }

        public String getIntimacy_category_icon_3() {
            return intimacy_category_icon_3;
        }

        public void setIntimacy_category_icon_3(String intimacy_category_icon_3) {
            this.intimacy_category_icon_3 = intimacy_category_icon_3;
        }

        public String getIntimacy_category_space_bg() {
            return intimacy_category_space_bg;
        }

        public void setIntimacy_category_space_bg(String intimacy_category_space_bg) {
            this.intimacy_category_space_bg = intimacy_category_space_bg;
        }

        public String getIntimacy_category_enter_room_url() {
            return intimacy_category_enter_room_url;
        }

        public void setIntimacy_category_enter_room_url(String intimacy_category_enter_room_url) {
            this.intimacy_category_enter_room_url = intimacy_category_enter_room_url;
        }

        public String getIntimacy_category_seat_url() {
            return intimacy_category_seat_url;
        }

        public void setIntimacy_category_seat_url(String intimacy_category_seat_url) {
            this.intimacy_category_seat_url = intimacy_category_seat_url;
        }

        public String getIntimacy_category_gender() {
            return intimacy_category_gender;
        }

        public void setIntimacy_category_gender(String intimacy_category_gender) {
            this.intimacy_category_gender = intimacy_category_gender;
        }

        public String getIntimacy_category_num() {
            return intimacy_category_num;
        }

        public void setIntimacy_category_num(String intimacy_category_num) {
            this.intimacy_category_num = intimacy_category_num;
        }

        public String getIntimacy_category_status() {
            return intimacy_category_status;
        }

        public void setIntimacy_category_status(String intimacy_category_status) {
            this.intimacy_category_status = intimacy_category_status;
        }

        public String getIntimacy_category_create_time() {
            return intimacy_category_create_time;
        }

        public void setIntimacy_category_create_time(String intimacy_category_create_time) {
            this.intimacy_category_create_time = intimacy_category_create_time;
        }

        public String getIntimacy_category_update_time() {
            return intimacy_category_update_time;
        }

        public void setIntimacy_category_update_time(String intimacy_category_update_time) {
            this.intimacy_category_update_time = intimacy_category_update_time;
        }

        public String getIntimacy_category_avatar() {
            return intimacy_category_avatar;
        }

        public void setIntimacy_category_avatar(String intimacy_category_avatar) {
            this.intimacy_category_avatar = intimacy_category_avatar;
        }

        public String getIntimacy_category_text_color() {
            return intimacy_category_text_color;
        }

        public void setIntimacy_category_text_color(String intimacy_category_text_color) {
            this.intimacy_category_text_color = intimacy_category_text_color;
        }

        public String getIntimacy_category_bg_color() {
            return intimacy_category_bg_color;
        }

        public void setIntimacy_category_bg_color(String intimacy_category_bg_color) {
            this.intimacy_category_bg_color = intimacy_category_bg_color;
        }

        public String getIntimacy_category_split_coin() {
            return intimacy_category_split_coin;
        }

        public void setIntimacy_category_split_coin(String intimacy_category_split_coin) {
            this.intimacy_category_split_coin = intimacy_category_split_coin;
        }

        /**
         * Returning 0 declares that the parcel carries no special objects such as file
         * descriptors, which holds because only strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is ignored, since every field is written the same way.
         * Parcel.writeString accepts null and readString returns it as null, so unset fields
         * survive a round trip without special handling.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order starts with id and must match the constructor's read order line for
            // line, because the Parcel stores no field names.
            dest.writeString(intimacy_category_id);
            dest.writeString(intimacy_category_name);
            dest.writeString(intimacy_category_price);
            dest.writeString(intimacy_category_declaration);
            dest.writeString(intimacy_category_intimacy_sort);
            dest.writeString(intimacy_category_icon_1);
            dest.writeString(intimacy_category_icon_2);
            dest.writeString(intimacy_category_icon_3);
            dest.writeString(intimacy_category_space_bg);
            dest.writeString(intimacy_category_enter_room_url);
            dest.writeString(intimacy_category_seat_url);
            dest.writeString(intimacy_category_gender);
            dest.writeString(intimacy_category_num);
            dest.writeString(intimacy_category_status);
            dest.writeString(intimacy_category_create_time);
            dest.writeString(intimacy_category_update_time);
            dest.writeString(intimacy_category_avatar);
            dest.writeString(intimacy_category_text_color);
            dest.writeString(intimacy_category_bg_color);
            // This is the last write, matching the constructor's last read. Any field appended to
            // the class must be written after this line and read after the constructor's final
            // read.
            dest.writeString(intimacy_category_split_coin);
        }
    }
}
