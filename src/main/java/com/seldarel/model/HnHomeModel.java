/*
 * Holds a home-page response. The outer model wraps a DBean that mixes plain string ids and
 * avatars, an int coin amount, a top-message object whose type comes from HnPublicChatTopModel,
 * and a list of love-wall entries. Every field is stored and returned as given.
 * getUserNameMaxLength builds a shortened nickname from the stored one.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnHomeModel extends BaseResponseModel {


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
         * A primitive int, unlike the string fields, so it cannot be null and reads 0 when never
         * set; a missing value and a real 0 look the same.
         */
        private int top_msg_coin;
        /**
         * Typed as HnPublicChatTopModel's nested TopMsgBean, so that class decides what this field
         * holds.
         */
        private HnPublicChatTopModel.DBean.TopMsgBean top_msg;
        private String technician_show_avatar;//专业级在线展示头像
        private String technician_room_id; //专业技师房间
        private String music_game_show_avatar; //对唱等级展示头像
        /**
         * Returned by reference with no empty-list default, so it is null until set.
         */
        private List<LoveWallListBean> love_wall_list;

        public String getMusic_game_show_avatar() {
            return music_game_show_avatar;
        }

        public void setMusic_game_show_avatar(String music_game_show_avatar) {
            this.music_game_show_avatar = music_game_show_avatar;
        }

        public String getTechnician_room_id() {
            return technician_room_id;
        }

        public void setTechnician_room_id(String technician_room_id) {
            this.technician_room_id = technician_room_id;
        }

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

        public HnPublicChatTopModel.DBean.TopMsgBean getTop_msg() {
            return top_msg;
        }

        public void setTop_msg(HnPublicChatTopModel.DBean.TopMsgBean top_msg) {
            this.top_msg = top_msg;
        }

        public String getTechnician_show_avatar() {
            return technician_show_avatar;
        }

        public void setTechnician_show_avatar(String technician_show_avatar) {
            this.technician_show_avatar = technician_show_avatar;
        }

        public List<LoveWallListBean> getLove_wall_list() {
            return love_wall_list;
        }

        public void setLove_wall_list(List<LoveWallListBean> love_wall_list) {
            this.love_wall_list = love_wall_list;
        }

        public static class LoveWallListBean {

            private String love_wall_id;
            private String user_id;
            private String user_number;
            private String user_avatar;
            private String user_nickname;
            private String love_wall_content;


            public String getLove_wall_id() {
                return love_wall_id;
            }

            public void setLove_wall_id(String love_wall_id) {
                this.love_wall_id = love_wall_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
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

            /**
             * Returns "" for a null or empty nickname, the nickname itself when it has 5 chars or
             * fewer, and otherwise the first 5 chars plus "...". For example, "abcdefgh" (8 chars)
             * gives "abcde...", while "abcde" is returned whole. Length counts UTF-16 units, so a
             * character stored as a surrogate pair counts as two.
             */
            public String getUserNameMaxLength() {
                if (!TextUtils.isEmpty(user_nickname)) {
                    // Reached only after the isEmpty guard, so user_nickname is non-null here and
                    // length() cannot throw.
                    if (user_nickname.length() > 5) {
                        return user_nickname.substring(0, 5)+"...";
                    } else {
                        return user_nickname;
                    }
                }
                // Reached only for a null or empty nickname, so the method never returns null.
                return "";

            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getLove_wall_content() {
                return love_wall_content;
            }

            public void setLove_wall_content(String love_wall_content) {
                this.love_wall_content = love_wall_content;
            }
        }
    }
}
