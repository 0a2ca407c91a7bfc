/*
 * Holds the reply of the top-gift board as plain getter and setter beans. d carries a list of rule
 * paragraphs and a list of gift records. Nothing is computed here: every value stays as given, and
 * any part the reply leaves out stays null. Readers must therefore check d, rule and list before
 * use.
 */
package com.bellenor.live.ui.chat.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

/**
 * Reply of the "most rich" (top gift) board: the rules shown on the page and the latest big gifts.
 */
public class HnMostRichModel extends BaseResponseModel {
    /**
     * Payload of the reply. It is null when absent, and callers must handle that before reading
     * either list.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Rule paragraphs in the order received; null, not empty, when missing.
         */
        private List<RuleBean> rule;
        /**
         * Gift records in the order received; also null when missing.
         */
        private List<ListBean> list;

        public List<RuleBean> getRule() {
            return rule;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One rule paragraph: a title and its text.
         */
        public static class RuleBean {
            /**
             * Either string may be null when the reply omits it.
             */
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One big-gift record: sender, receiver, the gift and the room it was sent in (empty when sent outside a room).
         */
        public static class ListBean {
            /**
             * Creation time kept as text and not parsed here, so any formatting is left to the
             * caller.
             */
            private String gift_top_msg_create_time;
            /**
             * Sender id, kept as a String like every id in this record.
             */
            private String send_user_id;
            private String send_user_avatar;
            private String send_user_nickname_end;
            /**
             * The receiver fields mirror the sender fields under the get_ prefix.
             */
            private String get_user_id;
            private String get_user_avatar;
            private String get_user_nickname_end;
            private String send_gift_text;
            private String gift_name;
            private String gift_logo;
            /**
             * Count kept as a String, so a caller doing arithmetic must parse it and handle text
             * that is not a number.
             */
            private String gift_number;
            /**
             * Empty outside a room and null when the reply omits it, so a check for a room must
             * handle both.
             */
            private String room_id;

            public String getGift_top_msg_create_time() {
                return gift_top_msg_create_time;
            }

            public void setGift_top_msg_create_time(String gift_top_msg_create_time) {
                this.gift_top_msg_create_time = gift_top_msg_create_time;
            }

            public String getSend_user_id() {
                return send_user_id;
            }

            public void setSend_user_id(String send_user_id) {
                this.send_user_id = send_user_id;
            }

            public String getSend_user_avatar() {
                return send_user_avatar;
            }

            public void setSend_user_avatar(String send_user_avatar) {
                this.send_user_avatar = send_user_avatar;
            }

            public String getSend_user_nickname_end() {
                return send_user_nickname_end;
            }

            public void setSend_user_nickname_end(String send_user_nickname_end) {
                this.send_user_nickname_end = send_user_nickname_end;
            }

            public String getGet_user_id() {
                return get_user_id;
            }

            public void setGet_user_id(String get_user_id) {
                this.get_user_id = get_user_id;
            }

            public String getGet_user_avatar() {
                return get_user_avatar;
            }

            public void setGet_user_avatar(String get_user_avatar) {
                this.get_user_avatar = get_user_avatar;
            }

            public String getGet_user_nickname_end() {
                return get_user_nickname_end;
            }

            public void setGet_user_nickname_end(String get_user_nickname_end) {
                this.get_user_nickname_end = get_user_nickname_end;
            }

            public String getSend_gift_text() {
                return send_gift_text;
            }

            public void setSend_gift_text(String send_gift_text) {
                this.send_gift_text = send_gift_text;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public String getGift_number() {
                return gift_number;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }
        }
    }
}
