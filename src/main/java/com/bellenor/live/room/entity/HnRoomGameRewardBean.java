/*
 * Maps the game reward push onto fields whose names match its JSON keys: type names the push, and
 * data holds its texts, link, parameter and room.
 */
package com.bellenor.live.room.entity;

/**
 * IM 推送 send_game_reward：房间游戏中奖通知
 */
public class HnRoomGameRewardBean {
    /**
     * The push type as sent; it is null when the key is missing.
     */
    private String type;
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
     * The field names mix camelCase and snake_case because each must equal its JSON key exactly;
     * renaming one, for example room_id to roomId, would leave it null after parsing.
     */
    public static class DataBean {
        private String conversationText;
        private String floatText;
        private String floatUrl;
        /**
         * Kept as an unparsed string; nothing in this class interprets it.
         */
        private String showParam;
        /**
         * The room id as a string, null when the push does not carry it.
         */
        private String room_id;

        public String getConversationText() {
            return conversationText;
        }

        public void setConversationText(String conversationText) {
            this.conversationText = conversationText;
        }

        public String getFloatText() {
            return floatText;
        }

        public void setFloatText(String floatText) {
            this.floatText = floatText;
        }

        public String getFloatUrl() {
            return floatUrl;
        }

        public void setFloatUrl(String floatUrl) {
            this.floatUrl = floatUrl;
        }

        public String getShowParam() {
            return showParam;
        }

        public void setShowParam(String showParam) {
            this.showParam = showParam;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }
}
