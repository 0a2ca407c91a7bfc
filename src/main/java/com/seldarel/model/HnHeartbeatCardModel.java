/*
 * Data holder for a list of heartbeat cards: the payload d wraps DBean, whose card_list holds Card
 * entries. Each Card carries an id, a sound tag, a word, image links, an audio reference and an
 * int duration. Card is a static member of the outer class, not of DBean, so it is referenced as
 * HnHeartbeatCardModel.Card.
 */
package com.seldarel.model;

import java.util.List;

public class HnHeartbeatCardModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<Card> card_list;

        /**
         * Returns the list as stored, so it is null when the list was never set.
         */
        public List<Card> getCard_list() {
            return card_list;
        }

        public void setCard_list(List<Card> card_list) {
            this.card_list = card_list;
        }
    }

    /**
     * Plain getter and setter pairs with no validation, so any String field may be null.
     */
    public static class Card {
        private String heartbeat_card_id;
        private String heartbeat_card_sound_tag;
        private String heartbeat_card_word;
        private String heartbeat_card_img;
        private String heartbeat_card_sound_img;
        private String heartbeat_card_audio;
        /**
         * The only numeric field, which reads as 0 when left unset. This code does not fix its
         * unit.
         */
        private int heartbeat_card_duration;

        public String getHeartbeat_card_id() {
            return heartbeat_card_id;
        }

        public void setHeartbeat_card_id(String heartbeat_card_id) {
            this.heartbeat_card_id = heartbeat_card_id;
        }

        public String getHeartbeat_card_sound_tag() {
            return heartbeat_card_sound_tag;
        }

        public void setHeartbeat_card_sound_tag(String heartbeat_card_sound_tag) {
            this.heartbeat_card_sound_tag = heartbeat_card_sound_tag;
        }

        public String getHeartbeat_card_word() {
            return heartbeat_card_word;
        }

        public void setHeartbeat_card_word(String heartbeat_card_word) {
            this.heartbeat_card_word = heartbeat_card_word;
        }

        public String getHeartbeat_card_img() {
            return heartbeat_card_img;
        }

        public void setHeartbeat_card_img(String heartbeat_card_img) {
            this.heartbeat_card_img = heartbeat_card_img;
        }

        public String getHeartbeat_card_sound_img() {
            return heartbeat_card_sound_img;
        }

        public void setHeartbeat_card_sound_img(String heartbeat_card_sound_img) {
            this.heartbeat_card_sound_img = heartbeat_card_sound_img;
        }

        public String getHeartbeat_card_audio() {
            return heartbeat_card_audio;
        }

        public void setHeartbeat_card_audio(String heartbeat_card_audio) {
            this.heartbeat_card_audio = heartbeat_card_audio;
        }

        public int getHeartbeat_card_duration() {
            return heartbeat_card_duration;
        }

        public void setHeartbeat_card_duration(int heartbeat_card_duration) {
            this.heartbeat_card_duration = heartbeat_card_duration;
        }

        /**
         * Prints only the id, word and duration. The sound tag, images and audio are left out, so
         * two cards that differ only in those fields print the same text.
         */
        @Override
        public String toString() {
            return "Card{" +
                    "heartbeat_card_id='" + heartbeat_card_id + '\'' +
                    ", heartbeat_card_word='" + heartbeat_card_word + '\'' +
                    ", heartbeat_card_duration=" + heartbeat_card_duration +
                    '}';
        }
    }

}
