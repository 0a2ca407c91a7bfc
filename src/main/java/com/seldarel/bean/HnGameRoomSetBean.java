/*
 * Models a response whose payload, held in d, describes one user's game-related figures and
 * profile: the game tab name, a sound-lock value, follow state, number counts, a success rate and
 * several decoration sources. Every payload value is kept as a string exactly as set. None of the
 * accessors parse, check or default anything.
 */
package com.seldarel.bean;

import com.seldarel.model.BaseResponseModel;

import java.io.Serializable;

/**
 * Adds a single payload field on top of BaseResponseModel.
 */
public class HnGameRoomSetBean extends BaseResponseModel{

    /**
     * Null until setD is called or the object is filled by deserialization, so readers of getD
     * must handle a missing payload.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Java-serializable; all twenty fields are Strings, so serialization needs no further types.
     */
    public static class DBean implements Serializable {
        private String tab_game_name;

        private String user_id;
        private String lock_sound;
        private String user_avatar;
        private String user_nickname;
        /**
         * Stored as text; this class applies no mapping to true or false.
         */
        private String is_follow;
        /**
         * The counts and the rate below are text, not numbers, so callers doing arithmetic must
         * parse them and handle null or non-numeric values themselves.
         */
        private String total_number;
        private String get_number;
        private String success_rate;
        private String user_avatar_frame;
        /**
         * A plain string here, whereas HnChatFriendMsgBean carries bubble data as an
         * HnUserBubbleBean object.
         */
        private String user_bubble;
        private String user_birth;
        private String user_gender;
        private String user_rich_level;
        private String user_charm_level;
        /**
         * Has no default, unlike FuserBean, where this flag starts as "N", so it reads null until
         * set.
         */
        private String user_show_new;
        private String user_group_flg;
        private String user_frame_source;
        private String user_title_source;
        private String user_nobility_source;


        public String getTab_game_name() {
            return tab_game_name;
        }

        public void setTab_game_name(String tab_game_name) {
            this.tab_game_name = tab_game_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getLock_sound() {
            return lock_sound;
        }

        public void setLock_sound(String lock_sound) {
            this.lock_sound = lock_sound;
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

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getGet_number() {
            return get_number;
        }

        public void setGet_number(String get_number) {
            this.get_number = get_number;
        }

        /**
         * Returns the stored text unchanged; no percentage formatting or range check is applied.
         */
        public String getSuccess_rate() {
            return success_rate;
        }

        public void setSuccess_rate(String success_rate) {
            this.success_rate = success_rate;
        }

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public String getUser_bubble() {
            return user_bubble;
        }

        public void setUser_bubble(String user_bubble) {
            this.user_bubble = user_bubble;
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

        /**
         * Raw flag text only; this class has no boolean helper like FuserBean.getUserShowNew.
         */
        public String getUser_show_new() {
            return user_show_new;
        }

        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        public String getUser_group_flg() {
            return user_group_flg;
        }

        public void setUser_group_flg(String user_group_flg) {
            this.user_group_flg = user_group_flg;
        }

        public String getUser_frame_source() {
            return user_frame_source;
        }

        public void setUser_frame_source(String user_frame_source) {
            this.user_frame_source = user_frame_source;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }
    }
}
