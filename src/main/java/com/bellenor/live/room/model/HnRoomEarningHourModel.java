/*
 * Response wrapper with two totals of the same StatBean shape, so one rendering routine can take
 * either getStat() or getHour().
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;

/**
 * Reply of /live/room/waterHour: the room's takings in the current hour (hour) and the period
 * asked for (stat).
 */
public class HnRoomEarningHourModel extends BaseResponseModel {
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

    public static class DBean {
        /**
         * Either total may be null on its own, so check each before reading its fields.
         */
        private StatBean stat;
        /**
         * Same type as stat, so only the getter it came from tells the two apart.
         */
        private StatBean hour;

        public StatBean getStat() {
            return stat;
        }

        public void setStat(StatBean stat) {
            this.stat = stat;
        }

        public StatBean getHour() {
            return hour;
        }

        public void setHour(StatBean hour) {
            this.hour = hour;
        }

        /**
         * Coins spent in the room and the number of users who entered.
         */
        public static class StatBean {
            /**
             * Both values are text, e.g. "1500" coins and "42" users; parse them before any
             * arithmetic, such as 1500 / 42 ≈ 35.7 coins per user.
             */
            private String room_stat_consume_coin;
            private String room_stat_enter_user_count;

            public String getRoom_stat_consume_coin() {
                return room_stat_consume_coin;
            }

            public void setRoom_stat_consume_coin(String room_stat_consume_coin) {
                this.room_stat_consume_coin = room_stat_consume_coin;
            }

            public String getRoom_stat_enter_user_count() {
                return room_stat_enter_user_count;
            }

            public void setRoom_stat_enter_user_count(String room_stat_enter_user_count) {
                this.room_stat_enter_user_count = room_stat_enter_user_count;
            }
        }
    }
}
