/*
 * Holds the recommended-room reply: the response wrapper carries d, d carries the rows, and each
 * row describes one room (id, name, cover, logo, title) and the user tied to it (id, nickname,
 * avatar). All values are text set through plain accessors with no checks, so any of them may be
 * null and a reader guards each one. The list type is written as java.util.List in full because
 * the file imports no List.
 */
package com.seldarel.model;

import com.seldarel.model.BaseResponseModel;

/**
 * 推荐房间列表（/user/Organization/userRoomList）
 */
public class HnRecommendRoomModel extends BaseResponseModel {
    /**
     * Null until setD runs; check it before reading the list.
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
         * The getter returns the same reference that was set and null when it was never set, so
         * guard it before iterating.
         */
        private java.util.List<ListBean> list;

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }

        /**
         * room_cover, room_logo and user_avatar are three separate image fields; a view picks the
         * one it needs, and nothing here falls back from one to another.
         */
        public static class ListBean {
            private String room_id;
            private String room_name;
            private String room_cover;
            private String room_logo;
            /**
             * Kept apart from room_name; both are text and neither is derived from the other.
             */
            private String room_title;
            private String user_id;
            private String user_nickname;
            private String user_avatar;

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

            public String getRoom_logo() {
                return room_logo;
            }

            public void setRoom_logo(String room_logo) {
                this.room_logo = room_logo;
            }

            public String getRoom_title() {
                return room_title;
            }

            public void setRoom_title(String room_title) {
                this.room_title = room_title;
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
        }
    }
}
