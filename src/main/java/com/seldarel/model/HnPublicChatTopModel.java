/*
 * Holds a chat room's pinned top message: the room id, a coin amount stored as an int, and a
 * TopMsgBean describing the message and its sender. The outer model wraps one DBean in d, and
 * DBean wraps at most one TopMsgBean. Reading the message content therefore takes two hops that
 * can each be null, getD() and then getTop_msg(). Primitive fields default to zero when unset, so
 * an absent value cannot be told apart from a real zero.
 */
package com.seldarel.model;

public class HnPublicChatTopModel extends BaseResponseModel {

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
         * This is an int, so an unset value reads as 0; it holds a number, unlike the String
         * room_id beside it.
         */
        private int top_msg_coin;
        /**
         * This is null when no top message was set, so check it before reading its fields.
         */
        private TopMsgBean top_msg;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public int getTop_msg_coin() {
            return top_msg_coin;
        }

        public void setTop_msg_coin(int top_msg_coin) {
            this.top_msg_coin = top_msg_coin;
        }

        public TopMsgBean getTop_msg() {
            return top_msg;
        }

        public void setTop_msg(TopMsgBean top_msg) {
            this.top_msg = top_msg;
        }

        /**
         * Pairs the message text with a snapshot of the sender's profile fields, all held as
         * Strings except duration.
         */
        public static class TopMsgBean {

            /**
             * This is a long that defaults to 0; the code fixes no unit, so the unit is whatever
             * the source supplies.
             */
            private long duration;
            private String msg_content;
            private String user_id;
            private String user_nickname;
            private String user_rich_level;
            private String user_charm_level;
            private String user_avatar;
            private String user_avatar_frame;
            private String user_frame_source;

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public String getMsg_content() {
                return msg_content;
            }

            public void setMsg_content(String msg_content) {
                this.msg_content = msg_content;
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

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }
        }
    }
}
