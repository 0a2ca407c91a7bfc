/*
 * Holds a page of user rows in d.list. Each ListBean is a flat record of one user: identity,
 * avatar and frame, levels, voice intro, room ids, follow and online flags, bubble info and two
 * role flags. Values pass through the setters and getters unchanged. The only logic is the "N"
 * default on is_admin and is_black.
 */
package com.seldarel.model;

import com.seldarel.bean.HnUserBubbleBean;

import java.util.List;

public class HnUserListModel extends BaseResponseModel {


    /**
     * Stays null until setD is called. getD and then getList can each return null, so a caller
     * walking to the rows must check both steps.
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
         * Returned by reference, not copied, so adding or removing rows through getList changes
         * this bean. The list may also be null, so callers check for null before calling size().
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field except the two role flags defaults to null. Ids, levels and durations are
         * text, so numeric work needs parsing first; compared as strings, "10" sorts before "9".
         */
        public static class ListBean {

            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;
            private String user_avatar_frame;
            private String user_birth;
            private String user_gender;
            private String user_rich_level;
            private String user_charm_level;
            private String user_voice_intro;
            private String user_voice_intro_duration;
            /**
             * The entered-room id and the own-room id are independent fields, and nothing here
             * sets one from the other.
             */
            private String user_enter_room_id;
            /**
             * Unlike the role flags, the follow and online flags have no default, so an unset one
             * is null rather than "N".
             */
            private String user_follow_flg;
            private String user_own_room_id;
            private String user_intro;
            private String user_frame_source;
            /**
             * An HnUserBubbleBean object from the bean package, null when never set.
             */
            private HnUserBubbleBean user_bubble_info;
            private String user_online_flg;
            private String user_nobility_source;
            /**
             * These initializers run when a ListBean is constructed, so new
             * ListBean().getIs_admin() returns "N" rather than null. Calling setIs_admin(null) or
             * setIs_black(null) replaces the default with null.
             */
            private String is_admin = "N";
            private String is_black = "N";

            public String getIs_admin() {
                return is_admin;
            }

            public void setIs_admin(String is_admin) {
                this.is_admin = is_admin;
            }

            public String getIs_black() {
                return is_black;
            }

            public void setIs_black(String is_black) {
                this.is_black = is_black;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }

            public HnUserBubbleBean getUser_bubble_info() {
                return user_bubble_info;
            }

            public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
                this.user_bubble_info = user_bubble_info;
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }

            public String getUser_intro() {
                return user_intro;
            }

            public void setUser_intro(String user_intro) {
                this.user_intro = user_intro;
            }

            public String getUser_own_room_id() {
                return user_own_room_id;
            }

            public void setUser_own_room_id(String user_own_room_id) {
                this.user_own_room_id = user_own_room_id;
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

            public String getUser_voice_intro() {
                return user_voice_intro;
            }

            public void setUser_voice_intro(String user_voice_intro) {
                this.user_voice_intro = user_voice_intro;
            }

            public String getUser_voice_intro_duration() {
                return user_voice_intro_duration;
            }

            public void setUser_voice_intro_duration(String user_voice_intro_duration) {
                this.user_voice_intro_duration = user_voice_intro_duration;
            }

            public String getUser_enter_room_id() {
                return user_enter_room_id;
            }

            public void setUser_enter_room_id(String user_enter_room_id) {
                this.user_enter_room_id = user_enter_room_id;
            }

            public String getUser_follow_flg() {
                return user_follow_flg;
            }

            public void setUser_follow_flg(String user_follow_flg) {
                this.user_follow_flg = user_follow_flg;
            }

        }
    }
}
