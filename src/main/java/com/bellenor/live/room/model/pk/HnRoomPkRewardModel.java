/*
 * Holds the PK reward push as a plain object: unlike the response models it does not extend
 * BaseResponseModel, and it keeps its own type string next to data. The gift list sits two levels
 * down, so readers call getData() and then getGift_list(), checking each for null.
 */
package com.bellenor.live.room.model.pk;

import java.util.List;

/**
 * The PK reward push (send_pk_reward_notify): {type, data:{gift_list}} - the gifts the winning
 * room's users received, shown in HnRoomPkRewardDialog when the PK ends.
 */
public class HnRoomPkRewardModel {
    /**
     * Nothing here checks that type equals send_pk_reward_notify, so code that receives other
     * pushes compares it itself.
     */
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<GiftListBean> gift_list;

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }

        /**
         * One reward: the gift's name, picture and how many.
         */
        public static class GiftListBean {
            private String gift_name;
            private String gift_logo;
            /**
             * A String, so showing it needs no conversion, but summing or comparing counts needs
             * parsing, which throws on non-numeric text.
             */
            private String gift_number;

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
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
