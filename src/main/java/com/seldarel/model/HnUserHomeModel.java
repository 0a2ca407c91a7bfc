package com.seldarel.model;

/**
 * Profile shown on a user's home page: identity, levels and decorations, follow state and counts,
 * the room the user is in now (user_enter_room_id, empty when none) and the voice introduction.
 */
public class HnUserHomeModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String user_id;
        private String user_number;
        private String user_nickname;
        private String user_avatar;
        private String user_frame_source;
        private String user_avatar_frame_svga;
        private String user_intro;
        private String user_gender;
        private String user_rich_level;
        private String user_charm_level;
        private String user_nobility_source;
        private String user_title_source;
        private String user_follow_flg;
        private String user_follow_total;
        private String user_fans_total;
        private String user_enter_room_id;
        private String user_voice_intro;
        private String user_voice_intro_duration;
        private String user_online_flg;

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

        public String getUser_frame_source() {
            return user_frame_source;
        }

        public void setUser_frame_source(String user_frame_source) {
            this.user_frame_source = user_frame_source;
        }

        public String getUser_avatar_frame_svga() {
            return user_avatar_frame_svga;
        }

        public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
            this.user_avatar_frame_svga = user_avatar_frame_svga;
        }

        public String getUser_intro() {
            return user_intro;
        }

        public void setUser_intro(String user_intro) {
            this.user_intro = user_intro;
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

        public String getUser_follow_total() {
            return user_follow_total;
        }

        public void setUser_follow_total(String user_follow_total) {
            this.user_follow_total = user_follow_total;
        }

        public String getUser_fans_total() {
            return user_fans_total;
        }

        public void setUser_fans_total(String user_fans_total) {
            this.user_fans_total = user_fans_total;
        }

        public String getUser_enter_room_id() {
            return user_enter_room_id;
        }

        public void setUser_enter_room_id(String user_enter_room_id) {
            this.user_enter_room_id = user_enter_room_id;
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

        public String getUser_online_flg() {
            return user_online_flg;
        }

        public void setUser_online_flg(String user_online_flg) {
            this.user_online_flg = user_online_flg;
        }
    }
}
