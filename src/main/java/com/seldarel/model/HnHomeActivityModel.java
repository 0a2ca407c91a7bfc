/*
 * Data holder for a home-screen activity popup: the payload d wraps DBean, whose one field is a
 * PopupBean with an id, image, link and type, all Strings. PopupBean implements Parcelable, so it
 * can be written to an Android Parcel and rebuilt through CREATOR.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HnHomeActivityModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Null when unset, and getPopup() returns it with nothing put in its place.
         */
        private PopupBean popup;

        public PopupBean getPopup() {
            return popup;
        }

        public void setPopup(PopupBean popup) {
            this.popup = popup;
        }

        /**
         * The only constructor declared takes a Parcel, and there is no no-argument constructor.
         */
        public static class PopupBean implements Parcelable {
            private String activity_popup_id;
            private String activity_popup_img;
            private String activity_popup_url;
            private String activity_popup_type;

            /**
             * Reads id, image, link and type in that order. The order must match writeToParcel,
             * since a Parcel holds values by position.
             */
            protected PopupBean(Parcel in) {
                activity_popup_id = in.readString();
                activity_popup_img = in.readString();
                activity_popup_url = in.readString();
                activity_popup_type = in.readString();
            }

            /**
             * Writes the four Strings in the order the Parcel constructor reads them. Reordering
             * either side swaps fields on the way back.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.activity_popup_id);
                dest.writeString(this.activity_popup_img);
                dest.writeString(this.activity_popup_url);
                dest.writeString(this.activity_popup_type);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * createFromParcel delegates to the protected constructor, and newArray allocates an
             * empty array of the given size.
             */
            public static final Creator<PopupBean> CREATOR = new Creator<PopupBean>() {
                @Override
                public PopupBean createFromParcel(Parcel in) {
                    return new PopupBean(in);
                }

                @Override
                public PopupBean[] newArray(int size) {
                    return new PopupBean[size];
                }
            };

            public String getActivity_popup_type() {
                return activity_popup_type;
            }

            public void setActivity_popup_type(String activity_popup_type) {
                this.activity_popup_type = activity_popup_type;
            }

            public String getActivity_popup_id() {
                return activity_popup_id;
            }

            public void setActivity_popup_id(String activity_popup_id) {
                this.activity_popup_id = activity_popup_id;
            }

            public String getActivity_popup_img() {
                return activity_popup_img;
            }

            public void setActivity_popup_img(String activity_popup_img) {
                this.activity_popup_img = activity_popup_img;
            }

            public String getActivity_popup_url() {
                return activity_popup_url;
            }

            public void setActivity_popup_url(String activity_popup_url) {
                this.activity_popup_url = activity_popup_url;
            }
        }
    }

}
