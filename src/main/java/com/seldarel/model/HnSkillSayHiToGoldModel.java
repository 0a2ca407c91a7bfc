/*
 * Carries the server's greeting for one patron together with the client-side details needed to
 * send it and show it, all in one mutable DBean. The requester writes some fields after parsing,
 * so callers must fill those fields before passing d on. Until then the strings are null and pos
 * is 0.
 */
package com.seldarel.model;


/**
 * 技师向金主打招呼：服务端返回招呼内容（category "1" 为语音，content 为语音地址，duration 为秒数）；toUserId/userAvatar/userNickName/pos 由请求方补上，用于发送 IM 消息和刷新列表行。
 */
public class HnSkillSayHiToGoldModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String toUserId;
        private String content;
        private String category;
        /**
         * Seconds as text, for example "8". Parse it before use and guard against null.
         */
        private String duration;
        private String userAvatar;
        private String userNickName;
        /**
         * Row index in the caller's list. Its default of 0 is also a valid index, so an unset pos
         * would quietly refresh the first row.
         */
        private int pos;

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }
}
