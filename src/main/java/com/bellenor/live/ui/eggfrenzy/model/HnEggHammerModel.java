/*
 * Holds the response to a smash or a purchase: the list of gifts won and the number of hammers
 * left. HnEggBuyHammerDialog reads only hammer_number. GiftBean is the row type that
 * HnEggNowLogDialog takes.
 */
package com.bellenor.live.ui.eggfrenzy.model;

import com.seldarel.model.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 砸蛋结果：本次砸出的礼物 d.gift 及剩余锤子数 d.hammer_number
 */
public class HnEggHammerModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<GiftBean> gift;
        /**
         * A primitive int, so when no value has been set it reads as 0 rather than null.
         */
        private int hammer_number;

        public List<GiftBean> getGift() {
            return gift;
        }

        public int getHammer_number() {
            return hammer_number;
        }

        /**
         * Serializable, so that HnEggNowLogDialog.newInstance can store a list of these in a
         * Bundle.
         */
        public static class GiftBean implements Serializable {
            private String gift_logo;
            private String gift_name;
            private String gift_number;
            private String gift_coin;

            public String getGift_logo() {
                return gift_logo;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_number() {
                return gift_number;
            }

            public String getGift_coin() {
                return gift_coin;
            }
        }
    }
}
