/*
 * Carries one user's profile data inside a response. The root type adds a single DBean to
 * BaseResponseModel, and DBean holds counts, identity, level, decoration and follow fields as
 * Strings plus one HnUserBubbleBean. DBean is Serializable, so Java serialization can write a
 * whole instance, and it includes the bubble object because that field is not transient. Nearly
 * every member is a direct getter or setter. The one derived value is getUserShowNew, which turns
 * the user_show_new text into a boolean. Unset String fields stay null, except user_show_new.
 */
package com.seldarel.model;

import com.seldarel.bean.HnUserBubbleBean;

import java.io.Serializable;

public class HnMusicRoomUserMessageModel extends BaseResponseModel {

    /**
     * Null until set. Callers reach every user field through getD(), so a missing body needs a
     * null check first.
     */
    private DBean d;
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {
        /**
         * total_number, get_number and success_rate are kept as text. Any arithmetic, such as
         * comparing get_number with total_number, needs the caller to parse them first.
         */
        private String total_number;
        private String get_number;
        private String success_rate;
        /**
         * The only non-String field. Java serialization of DBean writes this object too, because
         * the field is not transient.
         */
        private HnUserBubbleBean user_bubble_info;
        private String user_number;
        private String user_id;
        private String user_avatar;
        private String user_nickname;
        private String user_gender;
        private String user_birth;
        private String user_rich_level;
        private String user_charm_level;
        /**
         * is_follow and user_follow_flg are separate fields with separate accessors, so setting
         * one never changes the other.
         */
        private String is_follow;
        private String user_avatar_frame;
        private String user_frame_source;
        private String user_nobility_source;
        private String user_title_source;
        private String user_follow_flg;
        private String lock_sound;
        /**
         * Starts as "N" rather than null, so an instance whose data never sets this field reads as
         * false from getUserShowNew. Calling setUser_show_new(null) replaces the default with
         * null, which also reads as false.
         */
        private String  user_show_new="N";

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

        public String getSuccess_rate() {
            return success_rate;
        }

        public void setSuccess_rate(String success_rate) {
            this.success_rate = success_rate;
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

        public String getUser_show_new() {
            return user_show_new;
        }

        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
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

        public String getUser_follow_flg() {
            return user_follow_flg;
        }

        public void setUser_follow_flg(String user_follow_flg) {
            this.user_follow_flg = user_follow_flg;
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
        /**
         * Compares case-sensitively against "Y". "Y" gives true, while "y", "N" or null give
         * false; null does not throw, because "Y".equals(null) is simply false. Callers that need
         * the raw text use getUser_show_new instead.
         */
        public boolean getUserShowNew(){
            return "Y".equals(user_show_new)?true:false;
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
    }
}
