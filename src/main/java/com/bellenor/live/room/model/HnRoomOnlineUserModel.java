/*
 * Models the response for a room's online-user list. The outer object wraps one DBean, which
 * carries the online and robot counts as strings and a list of ListBean entries, one per user.
 * Each ListBean holds a user's profile, level, role and in-room status values. Every field except
 * enter_room_duration, follow_flg and isCp is a String, so callers parse numbers or compare flag
 * text themselves. The only derived value is isCp(), which reads cp_flg on each call. Nothing here
 * validates or normalises data: absent values stay null, or 0 for the int fields.
 */
package com.bellenor.live.room.model;

import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * Response model whose payload sits in d. d stays null until set, so callers check it before
 * reading the counts or the list.
 */
public class HnRoomOnlineUserModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }


    /**
     * Payload of the online-user response. Its three fields are independent, and none is derived
     * from the others.
     */
    public static class DBean {
        /**
         * Kept as text, so a count such as "12" must be parsed by the caller, which must also
         * handle a null or non-numeric value.
         */
        private String room_online_count;
        private String room_robot_count;
        /**
         * May be null when nothing has set it; callers that iterate it should treat null like an
         * empty list.
         */
        private List<ListBean> list;

        public String getRoom_online_count() {
            return room_online_count;
        }

        public void setRoom_online_count(String room_online_count) {
            this.room_online_count = room_online_count;
        }

        public String getRoom_robot_count() {
            return room_robot_count;
        }

        public void setRoom_robot_count(String room_robot_count) {
            this.room_robot_count = room_robot_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One online user, held as plain data: each getter and setter reads or writes the field of
         * the same name with no checks or conversion.
         */
        public static class ListBean {

            private String is_last_month_super_user;
            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;
            private String user_avatar_frame;
            private String user_gender;
            private String user_birth;
            private String user_rich_level;
            private String user_charm_level;
            /**
             * The *_flg fields are raw text flags. Apart from cp_flg, no code in this class
             * interprets their values.
             */
            private String user_group_flg;
            private String user_nobility_level;
            private String user_nobility_flg;
            private String user_title_id;
            private String user_room_id;
            private String user_nobility_source;
            private String user_title_source;
            private String user_role_flg;
            //用户禁言禁麦
            private String room_user_chat_forbidden_flg;
            //对应座位是否封禁
            private String room_seat_flg;
            /**
             * Int fields default to 0 when never set, while the String fields default to null.
             */
            private int enter_room_duration;
            private int follow_flg;//是否是粉丝
            private String cp_flg;

            //房间被拉黑名单
            private String room_black_flg;

            /**
             * Starts false and has no setter. isCp() does not read it; it recomputes the answer
             * from cp_flg each time.
             */
            private boolean isCp = false;
            public String getIs_last_month_super_user() {
                return is_last_month_super_user;
            }

            public void setIs_last_month_super_user(String is_last_month_super_user) {
                this.is_last_month_super_user = is_last_month_super_user;
            }

            public String getRoom_black_flg() {
                return room_black_flg;
            }

            public void setRoom_black_flg(String room_black_flg) {
                this.room_black_flg = room_black_flg;
            }

            /**
             * True only when cp_flg is non-empty and not exactly "N". null gives false, "" gives
             * false and "N" gives false, while "Y", "1" or even "n" give true, because the
             * comparison is case-sensitive.
             */
            public boolean isCp() {
                return !TextUtils.isEmpty(cp_flg) && !"N".equals(cp_flg);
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

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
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

            public String getUser_group_flg() {
                return user_group_flg;
            }

            public void setUser_group_flg(String user_group_flg) {
                this.user_group_flg = user_group_flg;
            }

            public String getUser_nobility_level() {
                return user_nobility_level;
            }

            public void setUser_nobility_level(String user_nobility_level) {
                this.user_nobility_level = user_nobility_level;
            }

            public String getUser_nobility_flg() {
                return user_nobility_flg;
            }

            public void setUser_nobility_flg(String user_nobility_flg) {
                this.user_nobility_flg = user_nobility_flg;
            }

            public String getUser_title_id() {
                return user_title_id;
            }

            public void setUser_title_id(String user_title_id) {
                this.user_title_id = user_title_id;
            }

            public String getUser_room_id() {
                return user_room_id;
            }

            public void setUser_room_id(String user_room_id) {
                this.user_room_id = user_room_id;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_title_source() {
                return user_title_source;
            }

            public void setUser_title_source(String user_title_source) {
                this.user_title_source = user_title_source;
            }

            public String getUser_role_flg() {
                return user_role_flg;
            }

            public void setUser_role_flg(String user_role_flg) {
                this.user_role_flg = user_role_flg;
            }

            public String getRoom_user_chat_forbidden_flg() {
                return room_user_chat_forbidden_flg;
            }

            public void setRoom_user_chat_forbidden_flg(String room_user_chat_forbidden_flg) {
                this.room_user_chat_forbidden_flg = room_user_chat_forbidden_flg;
            }

            public String getRoom_seat_flg() {
                return room_seat_flg;
            }

            public void setRoom_seat_flg(String room_seat_flg) {
                this.room_seat_flg = room_seat_flg;
            }

            public int getEnter_room_duration() {
                return enter_room_duration;
            }

            public void setEnter_room_duration(int enter_room_duration) {
                this.enter_room_duration = enter_room_duration;
            }

            /**
             * Returned as an int, so a missing value reads as 0 rather than null.
             */
            public int getFollow_flg() {
                return follow_flg;
            }

            public void setFollow_flg(int follow_flg) {
                this.follow_flg = follow_flg;
            }

            public String getCp_flg() {
                return cp_flg;
            }

            /**
             * Changing cp_flg changes what isCp() returns on its next call, because that method
             * derives its answer from this field.
             */
            public void setCp_flg(String cp_flg) {
                this.cp_flg = cp_flg;
            }
        }
    }
}
