/*
 * Wraps the music-game leader reply: d holds the leader's id, nickname, avatar and score, all as
 * text.
 */
package com.seldarel.model;

/**
 * 音乐游戏: the leader of a music game a system message points at.
 */
public class HnMusicLeaderDetailModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Has getters but no setters, so its fields can only be filled by code that writes fields
     * directly, for example through reflection; Java callers can only read them.
     */
    public static class DBean {
        private String user_id;
        private String user_nickname;
        private String user_avatar;
        private String score;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getScore() {
            return score;
        }
    }
}
