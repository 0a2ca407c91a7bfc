/*
 * Response of a nugget dig: a BaseResponseModel with the payload in d. HnNuggetDialog reads d and
 * copies user_coin, shovel_num and progress back into its own info model. It hands the gift list
 * to the reward dialogs, which receive each GiftBean through their arguments as a Parcelable.
 */
package com.bellenor.live.room.game.nugget.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * Result of a wishing-bottle ("许愿瓶") draw: the gifts won.
 */
public class HnNuggetResultModel extends BaseResponseModel {

    /**
     * May be null, in which case HnNuggetDialog skips the whole update.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * The gifts won, and the player's coins, shovels and progress in the mine after the dig.
     */
    public static class DBean {
        /**
         * May be null or empty; either way no reward dialog opens.
         */
        private List<GiftBean> gift;
        /**
         * Totals after the dig, which replace the panel's values rather than being added to them.
         */
        private int user_coin;
        private int shovel_num;
        private int progress;

        public int getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(int user_coin) {
            this.user_coin = user_coin;
        }

        public int getShovel_num() {
            return shovel_num;
        }

        public void setShovel_num(int shovel_num) {
            this.shovel_num = shovel_num;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public List<GiftBean> getGift() {
            return gift;
        }

        public void setGift(List<GiftBean> gift) {
            this.gift = gift;
        }

        /**
         * One gift won: picture, name and number. Parcelable so the reward dialogs can take it in
         * their arguments.
         */
        public static class GiftBean implements Parcelable {
            private String gift_logo;
            private String gift_name;
            /**
             * A string, so the adapter shows it exactly as received.
             */
            private String gift_number;

            public GiftBean() {
            }

            /**
             * Reads in the same order writeToParcel writes (logo, name, number); a new field must
             * be added at the same place in both.
             */
            protected GiftBean(Parcel in) {
                gift_logo = in.readString();
                gift_name = in.readString();
                gift_number = in.readString();
            }

            /**
             * Parcelable requires this public static CREATOR to rebuild GiftBean objects and
             * arrays.
             */
            public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
                @Override
                public GiftBean createFromParcel(Parcel in) {
                    return new GiftBean(in);
                }

                @Override
                public GiftBean[] newArray(int size) {
                    return new GiftBean[size];
                }
            };

            @Override
            public int describeContents() {
                // No file descriptors are written, so there are no content flags.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(gift_logo);
                dest.writeString(gift_name);
                dest.writeString(gift_number);
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_number() {
                return gift_number;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }
        }
    }
}
