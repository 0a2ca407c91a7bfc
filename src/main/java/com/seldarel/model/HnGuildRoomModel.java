/*
 * Data holder for a guild room: the room's name and number, this week's and last week's coin
 * totals for the room and for the cattle figures, and a list of per-day coin entries. The whole
 * payload sits in the single field d, so a caller reads getD() and then the getters of DBean and
 * its nested RoomDaysCoinListBean. All amounts and dates are kept as Strings, so any sum,
 * comparison or sort needs the caller to parse them first.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 公会房间
 */
public class HnGuildRoomModel extends BaseResponseModel {

    /**
     * Stays null until setD runs, so getD() can return null.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String cattle_last_week_coin;
        private String cattle_week_coin;
        private String room_name;
        private String room_number;
        private String room_week_coin;
        /**
         * Week totals come in pairs of current-week and last-week Strings, and nothing here checks
         * that they are numeric.
         */
        private String room_last_week_coin;
        /** 房间 */
        private List<RoomDaysCoinListBean> room_days_coin_list;

        public String getCattle_last_week_coin() {
            return cattle_last_week_coin;
        }

        public void setCattle_last_week_coin(String cattle_last_week_coin) {
            this.cattle_last_week_coin = cattle_last_week_coin;
        }

        public String getCattle_week_coin() {
            return cattle_week_coin;
        }

        public void setCattle_week_coin(String cattle_week_coin) {
            this.cattle_week_coin = cattle_week_coin;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getRoom_number() {
            return room_number;
        }

        public void setRoom_number(String room_number) {
            this.room_number = room_number;
        }

        public String getRoom_week_coin() {
            return room_week_coin;
        }

        public void setRoom_week_coin(String room_week_coin) {
            this.room_week_coin = room_week_coin;
        }

        public String getRoom_last_week_coin() {
            return room_last_week_coin;
        }

        public void setRoom_last_week_coin(String room_last_week_coin) {
            this.room_last_week_coin = room_last_week_coin;
        }

        /**
         * Returns the stored list as is. It is null when it was never set, because no empty list
         * is put in its place.
         */
        public List<RoomDaysCoinListBean> getRoom_days_coin_list() {
            return room_days_coin_list;
        }

        public void setRoom_days_coin_list(List<RoomDaysCoinListBean> room_days_coin_list) {
            this.room_days_coin_list = room_days_coin_list;
        }

        /**
         * One day's entry: stat_date names the day and stat_coin holds its total, both as unparsed
         * Strings.
         */
        public static class RoomDaysCoinListBean {
            private String stat_coin;
            private String stat_date;

            public String getStat_date() {
                return stat_date;
            }

            public void setStat_date(String stat_date) {
                this.stat_date = stat_date;
            }

            public String getStat_coin() {
                return stat_coin;
            }

            public void setStat_coin(String stat_coin) {
                this.stat_coin = stat_coin;
            }
        }
    }
}
