/*
 * Holds the room hot-value rank reply as response wrapper, then d, then a list of rows. Each row
 * names a room (id, name, cover) and gives its total hot value and live state, all as text, so any
 * ordering or number formatting is left to the reader.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Party room hot-value rank reply: d.list, one row per room.
 */
public class HnRankHotModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * The getter returns the same reference that was set and null when it was never set, so
         * check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** live_status is "Y" while the room is open. */
        public static class ListBean {
            private String room_id;
            private String room_name;
            private String room_cover;
            /**
             * Sent as text; parse it before comparing, because as strings "9" sorts after "10".
             */
            private String room_hot_rank_total_value;
            /**
             * Any value other than "Y", including null, means not open; compare with
             * "Y".equals(...) rather than ==.
             */
            private String live_status;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_hot_rank_total_value() {
                return room_hot_rank_total_value;
            }

            public void setRoom_hot_rank_total_value(String room_hot_rank_total_value) {
                this.room_hot_rank_total_value = room_hot_rank_total_value;
            }

            public String getLive_status() {
                return live_status;
            }

            public void setLive_status(String live_status) {
                this.live_status = live_status;
            }
        }
    }
}
