/*
 * Holds one room system message: a type string plus a data block that names the room and carries
 * the message as an ordered list of text segments. Unlike the reply models beside it, it extends
 * no response base and has no d wrapper, so type and data sit at the top level. Every field stays
 * null until it is set, and nothing here checks or defaults any of them.
 */
package com.seldarel.model;

/**
 * 房间系统消息（送花人等），内容为多段
 */
public class HnRoomMsgModel {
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
        private String room_type;
        private String room_id;
        /**
         * The order of this list is the order of the message's pieces. Nothing initializes it, so
         * it is null when the message carries no content key.
         */
        private java.util.List<ContentBean> content;

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public java.util.List<ContentBean> getContent() {
            return content;
        }

        public void setContent(java.util.List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One piece of text with its own color string and a user_id, all passed through as
         * received; nothing here checks the color format or whether user_id is present.
         */
        public static class ContentBean {
            private String text;
            private String color;
            private String user_id;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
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
