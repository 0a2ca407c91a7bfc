/*
 * Holds recommended users under d.list. Each row adds a voice clip address and its duration to the
 * user's id, nickname, avatar and gender. Both voice fields are Strings, so playing a clip or
 * showing its length needs a null check and a parse first.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Voice-card recommendations on the home page. Its ListBean is also the item of
 * HnRecomdVoiceLikeModel.
 */
public class HnHomeVoiceRecommendModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * list stays null when nobody is recommended.
     */
    public static class DBean {

        /**
         * Null until set; the setter stores the given list itself, so the caller and the model
         * share one list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One recommended user with the voice introduction to play.
         */
        public static class ListBean {

            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            /**
             * A null or empty address leaves nothing to play, so check it before handing it to a
             * player.
             */
            private String user_voice_intro; // 语音介绍地址
            /**
             * Parse before use: Integer.parseInt("15") gives 15, but "15.5" or null throws
             * NumberFormatException, so wrap the parse.
             */
            private String user_voice_intro_duration; // 语音时长，秒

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

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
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
        }
    }
}
