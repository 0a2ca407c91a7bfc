/*
 * Holds the reply body d, which is a room id and a room collect flag, both kept as raw strings
 * that the caller parses or compares itself.
 */
package com.seldarel.model;

/**
 * Reply to following or unfollowing a user: d carries the followed user's room and whether that room
 * is collected, so the caller can collect it along with the follow.
 */
public class HnFollowModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String room_id;
        /**
         * Compare this flag with equals and not ==, literal first, because it stays null until
         * set.
         */
        private String room_collect_flg;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_collect_flg() {
            return room_collect_flg;
        }

        public void setRoom_collect_flg(String room_collect_flg) {
            this.room_collect_flg = room_collect_flg;
        }
    }
}
