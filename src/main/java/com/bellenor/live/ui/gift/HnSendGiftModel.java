/*
 * A response type whose only member here is the nested GiftListBean, a Parcelable gift entry
 * holding a logo, a name and a count. Being Parcelable lets lists of these be put into Intents or
 * Bundles.
 */
package com.bellenor.live.ui.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

/**
 * 送礼/开宝箱结果中的礼物项：礼物图标、名称与数量
 */
public class HnSendGiftModel extends BaseResponseModel {

    public static class DBean {

        public static class GiftListBean implements Parcelable {
            private String gift_logo;
            private String gift_name;
            private String gift_number;

            /**
             * Reads the three strings in the same order that writeToParcel writes them; changing
             * one order without the other would put values into the wrong fields.
             */
            protected GiftListBean(Parcel in) {
                gift_logo = in.readString();
                gift_name = in.readString();
                gift_number = in.readString();
            }

            /**
             * Android uses this creator to rebuild entries from a Parcel, one by one or as arrays.
             */
            public static final Creator<GiftListBean> CREATOR = new Creator<GiftListBean>() {
                @Override
                public GiftListBean createFromParcel(Parcel in) {
                    return new GiftListBean(in);
                }

                @Override
                public GiftListBean[] newArray(int size) {
                    return new GiftListBean[size];
                }
            };

            public String getGift_logo() {
                return gift_logo;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_number() {
                return gift_number;
            }

            @Override
            public int describeContents() {
                // Zero means the parcel carries no special objects such as file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(gift_logo);
                dest.writeString(gift_name);
                dest.writeString(gift_number);
            }
        }
    }
}
