/*
 * Response wrapper with a single total, reached as getD().getSum_cattle_coin().
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;

/**
 * Reply of /live/room/cattleWater: coins taken through "套索" orders in the period.
 */
public class HnRoomEarningCattleHourModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Sum kept as text; parse it as a decimal if it may carry a fraction, since
         * Integer.parseInt rejects "12.5".
         */
        private String sum_cattle_coin;

        public String getSum_cattle_coin() {
            return sum_cattle_coin;
        }

        public void setSum_cattle_coin(String sum_cattle_coin) {
            this.sum_cattle_coin = sum_cattle_coin;
        }
    }
}
