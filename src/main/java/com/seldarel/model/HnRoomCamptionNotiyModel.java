/*
 * Holds one pushed message: type carries the message kind, and data carries the room and the user
 * tied to it. It does not extend BaseResponseModel, so it has no reply status and no d, and the
 * payload sits under data instead.
 */
package com.seldarel.model;

/**
 * IM 推送 room_naming：房间被冠名
 */
public class HnRoomCamptionNotiyModel {
    /**
     * Plain text that stays null until set; nothing here checks that it equals room_naming.
     */
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String room_id;
        private String user_id;
        private String user_avatar;
        private String user_nickname;
        /**
         * A separate text field from user_id; neither is derived from the other.
         */
        private String user_number;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }
    }
}
