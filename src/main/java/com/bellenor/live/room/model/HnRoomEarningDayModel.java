/*
 * Response wrapper holding one DayBean per day, in the order the reply lists them; nothing here
 * sorts them.
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * Reply of /live/room/waterDay: the room's takings per day of the period asked for.
 */
public class HnRoomEarningDayModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * May be null or empty; nothing here substitutes an empty list.
         */
        private List<DayBean> list;

        public List<DayBean> getList() {
            return list;
        }

        public void setList(List<DayBean> list) {
            this.list = list;
        }

        /**
         * One day: its date, the coins spent in the room and the number of users.
         */
        public static class DayBean {
            /**
             * DayBean has getters only, so its parsed values can be read but not changed through
             * this class; date, coins and user count are all text.
             */
            private String date;
            private String room_stat_consume_coin;
            private String room_stat_enter_user_count;

            public String getDate() {
                return date;
            }

            public String getRoom_stat_consume_coin() {
                return room_stat_consume_coin;
            }

            public String getRoom_stat_enter_user_count() {
                return room_stat_enter_user_count;
            }
        }
    }
}
