/*
 * Wraps a single tag record. The outer model holds a DBean in d, and DBean holds one ListBean in
 * list. Only ListBean implements Android's Parcelable, so only it can be written into a Parcel and
 * rebuilt from one. writeToParcel and the Parcel constructor must handle the same five fields in
 * the same order, because a Parcel is read back in sequence without field names.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HnCommunityTagDetailModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * DBean is not Parcelable itself, so pass getList() rather than the DBean when the tag
         * must go through a Parcel.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean implements Parcelable {

            private String short_posts_tag_id;
            private String short_posts_tag_text;
            private String short_posts_tag_bg;
            private String short_posts_tag_img;
            private int short_posts_num;

            public String getShort_posts_tag_id() {
                return short_posts_tag_id;
            }

            public void setShort_posts_tag_id(String short_posts_tag_id) {
                this.short_posts_tag_id = short_posts_tag_id;
            }

            public String getShort_posts_tag_text() {
                return short_posts_tag_text;
            }

            public void setShort_posts_tag_text(String short_posts_tag_text) {
                this.short_posts_tag_text = short_posts_tag_text;
            }

            public String getShort_posts_tag_bg() {
                return short_posts_tag_bg;
            }

            public void setShort_posts_tag_bg(String short_posts_tag_bg) {
                this.short_posts_tag_bg = short_posts_tag_bg;
            }

            public String getShort_posts_tag_img() {
                return short_posts_tag_img;
            }

            public void setShort_posts_tag_img(String short_posts_tag_img) {
                this.short_posts_tag_img = short_posts_tag_img;
            }

            public int getShort_posts_num() {
                return short_posts_num;
            }

            public void setShort_posts_num(int short_posts_num) {
                this.short_posts_num = short_posts_num;
            }

            /**
             * Returning 0 tells Parcel that no special objects such as file descriptors are
             * inside; the contents are four strings and an int.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is id, text, bg, img, then num, and the constructor below reads
                // the same sequence. Reordering or inserting a field in only one of them shifts
                // every later value; for example, swapping the first two writes makes the id come
                // back as the text.
                dest.writeString(this.short_posts_tag_id);
                dest.writeString(this.short_posts_tag_text);
                dest.writeString(this.short_posts_tag_bg);
                dest.writeString(this.short_posts_tag_img);
                dest.writeInt(this.short_posts_num);
            }

            public ListBean() {
            }

            /**
             * Null strings survive the round trip because writeString and readString both carry
             * null. short_posts_num comes back as written, including 0.
             */
            protected ListBean(Parcel in) {
                this.short_posts_tag_id = in.readString();
                this.short_posts_tag_text = in.readString();
                this.short_posts_tag_bg = in.readString();
                this.short_posts_tag_img = in.readString();
                this.short_posts_num = in.readInt();
            }

            /**
             * Parcelable requires this public static CREATOR. newArray returns an array of nulls
             * of the requested size.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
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
