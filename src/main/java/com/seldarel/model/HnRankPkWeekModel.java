/*
 * Holds the weekly PK rank reply: the response wrapper carries d, d carries the ordered rows, and
 * each row pairs a room (id, name, cover) with its score, its user and whether a PK is running.
 * Because rows arrive in rank order, position i is rank i + 1, and the text scores are not needed
 * to work out the rank.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Room PK week rank reply: d.list, one row per room, best score first.
 */
public class HnRankPkWeekModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * The getter returns the same reference that was set and null when it was never set; guard
         * it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** in_pk_flg is "Y" while the room is in a PK. */
        public static class ListBean {
            private String room_id;
            private String room_name;
            private String room_cover;
            /**
             * Text; parse it before any arithmetic or comparison, because as strings "120" sorts
             * before "95" since '1' comes before '9'.
             */
            private String score;
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            /**
             * Only "Y" means in a PK, and null or any other text means not; "Y".equals(...) tests
             * this without risking a null dereference.
             */
            private String in_pk_flg;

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

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getIn_pk_flg() {
                return in_pk_flg;
            }

            public void setIn_pk_flg(String in_pk_flg) {
                this.in_pk_flg = in_pk_flg;
            }
        }
    }
}
