/*
 * Holds the profile-editing payload in d: nickname, avatar and frame, gender, birth,
 * constellation, profession, city, intro, a voice intro with its duration, three flag strings and
 * a list of image entries. Every field is stored as given. Formats and allowed values come from
 * whatever fills the bean, not from this class.
 */
package com.seldarel.model;

import java.util.List;

public class HnUserInfoEditModel extends BaseResponseModel {

    /**
     * Null until setD is called, so callers of getD must check it.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * No setter validates, trims or copies its argument, and unset fields stay null.
     */
    public static class DBean {

        private String user_nickname;
        private String user_avatar;
        private String user_avatar_frame;
        private String user_gender;

        private String user_voice_intro;
        /**
         * The duration is text rather than a number, so it must be parsed before use.
         * Integer.parseInt throws NumberFormatException on null or on an empty string.
         */
        private String user_voice_intro_duration;
        /**
         * Birth and constellation are separate fields, and setting one never updates the other.
         * Both must be set together to stay in agreement.
         */
        private String user_birth;
        private String user_constellation;

        /**
         * Flags have no default, so an unset flag is null. Comparing with the constant on the left
         * treats null as not set instead of throwing.
         */
        private String user_get_stranger_msg_flg;
        private String user_rank_show_flg;
        private String user_enter_room_show_flg;

        private String user_profession;
        private String user_city;

        private String user_intro;

        /**
         * Null until set. getImages returns this same list object, so edits made through it change
         * the bean.
         */
        private List<ImagesBean> images;

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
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

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_intro() {
            return user_intro;
        }

        public void setUser_intro(String user_intro) {
            this.user_intro = user_intro;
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

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getUser_constellation() {
            return user_constellation;
        }

        public void setUser_constellation(String user_constellation) {
            this.user_constellation = user_constellation;
        }

        public String getUser_profession() {
            return user_profession;
        }

        public void setUser_profession(String user_profession) {
            this.user_profession = user_profession;
        }

        public String getUser_city() {
            return user_city;
        }

        public void setUser_city(String user_city) {
            this.user_city = user_city;
        }

        public String getUser_get_stranger_msg_flg() {
            return user_get_stranger_msg_flg;
        }

        public void setUser_get_stranger_msg_flg(String user_get_stranger_msg_flg) {
            this.user_get_stranger_msg_flg = user_get_stranger_msg_flg;
        }

        public String getUser_rank_show_flg() {
            return user_rank_show_flg;
        }

        public void setUser_rank_show_flg(String user_rank_show_flg) {
            this.user_rank_show_flg = user_rank_show_flg;
        }

        public String getUser_enter_room_show_flg() {
            return user_enter_room_show_flg;
        }

        public void setUser_enter_room_show_flg(String user_enter_room_show_flg) {
            this.user_enter_room_show_flg = user_enter_room_show_flg;
        }

        /**
         * One image entry holding only its address. An entry whose address is null is kept as it
         * is.
         */
        public static class ImagesBean {
            private String user_image_url;

            public String getUser_image_url() {
                return user_image_url;
            }

            public void setUser_image_url(String user_image_url) {
                this.user_image_url = user_image_url;
            }
        }
    }
}
