/*
 * Carries a voice-signature response: d pairs a sample user's number, nickname, avatar, voice URL
 * and text with the current user's own phonograph text, voice URL, duration and status. All values
 * are strings set through setters, and d stays null until setD is called, so callers check it
 * first.
 */
package com.seldarel.model;

/**
 * 用户点唱/声音签名详情
 */
public class HnUserPhonographModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Unlike the profile payload in HnUserMessageDetailModel, this DBean does not implement
     * Serializable; all nine fields start null with no defaults.
     */
    public static class DBean {
        private String sample_user_number;
        private String sample_user_nickname;
        private String sample_user_avatar;
        private String sample_user_voice_url;
        private String sample_user_text;

        private String phonograph_text;
        private String phonograph_voice_url;
        /**
         * Stored as a string, so numeric use needs parsing and a null check.
         */
        private String phonograph_duration;
        private String phonograph_status; // 语音签名状态 (Y:合规,N:不合规)

        public String getSample_user_number() {
            return sample_user_number;
        }

        public void setSample_user_number(String sample_user_number) {
            this.sample_user_number = sample_user_number;
        }

        public String getSample_user_nickname() {
            return sample_user_nickname;
        }

        public void setSample_user_nickname(String sample_user_nickname) {
            this.sample_user_nickname = sample_user_nickname;
        }

        public String getSample_user_avatar() {
            return sample_user_avatar;
        }

        public void setSample_user_avatar(String sample_user_avatar) {
            this.sample_user_avatar = sample_user_avatar;
        }

        public String getSample_user_voice_url() {
            return sample_user_voice_url;
        }

        public void setSample_user_voice_url(String sample_user_voice_url) {
            this.sample_user_voice_url = sample_user_voice_url;
        }

        public String getSample_user_text() {
            return sample_user_text;
        }

        public void setSample_user_text(String sample_user_text) {
            this.sample_user_text = sample_user_text;
        }

        public String getPhonograph_text() {
            return phonograph_text;
        }

        public void setPhonograph_text(String phonograph_text) {
            this.phonograph_text = phonograph_text;
        }

        public String getPhonograph_voice_url() {
            return phonograph_voice_url;
        }

        public void setPhonograph_voice_url(String phonograph_voice_url) {
            this.phonograph_voice_url = phonograph_voice_url;
        }

        public String getPhonograph_duration() {
            return phonograph_duration;
        }

        public void setPhonograph_duration(String phonograph_duration) {
            this.phonograph_duration = phonograph_duration;
        }

        /**
         * Returns the raw flag, possibly null; testing it with "Y".equals(...) sends an unset
         * status into the N branch without throwing.
         */
        public String getPhonograph_status() {
            return phonograph_status;
        }

        public void setPhonograph_status(String phonograph_status) {
            this.phonograph_status = phonograph_status;
        }
    }
}
