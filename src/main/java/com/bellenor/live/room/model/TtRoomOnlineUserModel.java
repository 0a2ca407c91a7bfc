/*
 * Holds a room's online-user response: d carries a list of OnlineUserBean entries plus a separate
 * OnlineUserBean for the room owner, so the owner has the same shape as every listed user. Readers
 * go through getD(), then getList() or getRoom_owner_info(). Each step returns null when its value
 * was never set, so callers check before iterating or reading fields.
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TtRoomOnlineUserModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * The list is stored and returned by reference with no copy, so changes made through the
         * list that getList() returns show in d.
         */
        private List<OnlineUserBean> list;
        /**
         * Kept apart from list; nothing here says whether the owner also appears in list.
         */
        private OnlineUserBean room_owner_info;

        public List<OnlineUserBean> getList() {
            return list;
        }

        public void setList(List<OnlineUserBean> list) {
            this.list = list;
        }

        public OnlineUserBean getRoom_owner_info() {
            return room_owner_info;
        }

        public void setRoom_owner_info(OnlineUserBean room_owner_info) {
            this.room_owner_info = room_owner_info;
        }

        /**
         * Every field, user_id included, is a String, so callers compare them as text, and any
         * field that is not set reads null.
         */
        public static class OnlineUserBean {
            private String user_nickname;
            private String user_avatar;
            private String user_role_flg;
            private String user_on_room_flg;
            private String room_seat_flg;
            private String user_id;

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

            public String getUser_role_flg() {
                return user_role_flg;
            }

            public void setUser_role_flg(String user_role_flg) {
                this.user_role_flg = user_role_flg;
            }

            public String getUser_on_room_flg() {
                return user_on_room_flg;
            }

            public void setUser_on_room_flg(String user_on_room_flg) {
                this.user_on_room_flg = user_on_room_flg;
            }

            public String getRoom_seat_flg() {
                return room_seat_flg;
            }

            public void setRoom_seat_flg(String room_seat_flg) {
                this.room_seat_flg = room_seat_flg;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
