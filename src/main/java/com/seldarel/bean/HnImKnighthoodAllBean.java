/*
 * Parsed form of the nobility level-up push. type names the push, and data describes the user who
 * rose and the new rank. Every value stays a string as the message carries it. The level is
 * therefore not a number here, and any comparison needs the caller to parse it first.
 */
package com.seldarel.bean;

/**
 * IM 推送 nobility_level_up：用户爵位升级
 */
public class HnImKnighthoodAllBean {
    private String type;
    /**
     * Null when the message has no data object, so check it before reading any of its fields.
     */
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Pairs the user's id, nickname and avatar with the new nobility name, level and source.
     */
    public static class DataBean {
        private String user_id;
        private String user_nickname;
        private String user_avatar;
        private String nobility_name;
        /**
         * A string, so parse it before comparing: as text "10" sorts before "9", but as numbers it
         * is larger.
         */
        private String nobility_level;
        private String nobility_source;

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

        public String getNobility_name() {
            return nobility_name;
        }

        public void setNobility_name(String nobility_name) {
            this.nobility_name = nobility_name;
        }

        public String getNobility_level() {
            return nobility_level;
        }

        public void setNobility_level(String nobility_level) {
            this.nobility_level = nobility_level;
        }

        public String getNobility_source() {
            return nobility_source;
        }

        public void setNobility_source(String nobility_source) {
            this.nobility_source = nobility_source;
        }
    }
}
