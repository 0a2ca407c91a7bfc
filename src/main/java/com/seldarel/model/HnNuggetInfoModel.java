/*
 * Holds a response whose DBean in d keeps the user's coins as an int, two MiningLuckyBean blocks
 * of four ints each, and four strings. DBean and MiningLuckyBean both implement Parcelable, so the
 * whole payload can be passed in a Parcel. DBean's writeToParcel nests the two blocks with
 * writeParcelable, and its Parcel constructor reads them back with MiningLuckyBean's class loader.
 * In each class the read sequence must match the write sequence field by field.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 淘矿主页信息
 */

public class HnNuggetInfoModel extends BaseResponseModel {

    /**
     * Starts as null; the outer model is not Parcelable, so only the DBean itself can be put into
     * a Parcel.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Its only constructor takes a Parcel, so there is no no-argument way to create a DBean.
     */
    public static class DBean implements Parcelable {

        private int user_coin;
        /**
         * mining_lucky and mining_dream share one type. Either may be null: writeParcelable
         * records a null, and readParcelable gives null back for it.
         */
        private MiningLuckyBean mining_lucky;
        private MiningLuckyBean mining_dream;
        private String current_mining;
        private String notice_gift_flg;
        private String mining_rule_url;
        private String notify_group_id;

        public String getNotify_group_id() {
            return notify_group_id;
        }

        public void setNotify_group_id(String notify_group_id) {
            this.notify_group_id = notify_group_id;
        }

        /**
         * An int field defaults to 0, so a return of 0 cannot be told apart from a value that was
         * never set.
         */
        public int getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(int user_coin) {
            this.user_coin = user_coin;
        }

        public MiningLuckyBean getMining_lucky() {
            return mining_lucky;
        }

        public void setMining_lucky(MiningLuckyBean mining_lucky) {
            this.mining_lucky = mining_lucky;
        }

        public MiningLuckyBean getMining_dream() {
            return mining_dream;
        }

        public void setMining_dream(MiningLuckyBean mining_dream) {
            this.mining_dream = mining_dream;
        }

        public String getCurrent_mining() {
            return current_mining;
        }

        public void setCurrent_mining(String current_mining) {
            this.current_mining = current_mining;
        }

        public String getNotice_gift_flg() {
            return notice_gift_flg;
        }

        public void setNotice_gift_flg(String notice_gift_flg) {
            this.notice_gift_flg = notice_gift_flg;
        }

        public String getMining_rule_url() {
            return mining_rule_url;
        }

        public void setMining_rule_url(String mining_rule_url) {
            this.mining_rule_url = mining_rule_url;
        }

        /**
         * Four int values with no nulls possible; an unset field is 0 both here and after a Parcel
         * round trip.
         */
        public static class MiningLuckyBean implements Parcelable {

            private int progress;
            private int shovel_num;
            private int shovel_unit_price;
            private int mining_value_config;

            /**
             * Reads progress, shovel_num, shovel_unit_price, then mining_value_config, the same
             * order writeToParcel uses. All four are ints, so swapping two reads would not fail;
             * it would quietly exchange the two values.
             */
            protected MiningLuckyBean(Parcel in) {
                progress = in.readInt();
                shovel_num = in.readInt();
                shovel_unit_price = in.readInt();
                mining_value_config = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(progress);
                dest.writeInt(shovel_num);
                dest.writeInt(shovel_unit_price);
                dest.writeInt(mining_value_config);
            }

            /**
             * 0 means no file descriptors are flattened into the Parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds this field by name when it unparcels a MiningLuckyBean, including
             * during DBean's readParcelable calls; newArray returns an array of nulls of the given
             * size.
             */
            public static final Creator<MiningLuckyBean> CREATOR = new Creator<MiningLuckyBean>() {
                @Override
                public MiningLuckyBean createFromParcel(Parcel in) {
                    return new MiningLuckyBean(in);
                }

                @Override
                public MiningLuckyBean[] newArray(int size) {
                    return new MiningLuckyBean[size];
                }
            };

            public int getMining_value_config() {
                return mining_value_config;
            }

            public void setMining_value_config(int mining_value_config) {
                this.mining_value_config = mining_value_config;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public int getShovel_num() {
                return shovel_num;
            }

            public void setShovel_num(int shovel_num) {
                this.shovel_num = shovel_num;
            }

            public int getShovel_unit_price() {
                return shovel_unit_price;
            }

            public void setShovel_unit_price(int shovel_unit_price) {
                this.shovel_unit_price = shovel_unit_price;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The sequence is one int, two nested parcelables, then four strings, and the Parcel
         * constructor must follow it exactly. writeParcelable also writes each nested object's
         * class name, which is why reading needs a class loader.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(user_coin);
            dest.writeParcelable(mining_lucky, flags);
            dest.writeParcelable(mining_dream, flags);
            dest.writeString(current_mining);
            dest.writeString(notice_gift_flg);
            dest.writeString(mining_rule_url);
            dest.writeString(notify_group_id);
        }

        protected DBean(Parcel in) {
            user_coin = in.readInt();
            // The class loader given here resolves the class name that writeParcelable stored; the
            // two blocks are read in the same order they were written, mining_lucky first.
            mining_lucky = in.readParcelable(MiningLuckyBean.class.getClassLoader());
            mining_dream = in.readParcelable(MiningLuckyBean.class.getClassLoader());
            current_mining = in.readString();
            notice_gift_flg = in.readString();
            mining_rule_url = in.readString();
            notify_group_id = in.readString();
        }

        /**
         * Lets a DBean be rebuilt from a Parcel, for example after it is passed between Android
         * components; createFromParcel delegates to the Parcel constructor.
         */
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
}
