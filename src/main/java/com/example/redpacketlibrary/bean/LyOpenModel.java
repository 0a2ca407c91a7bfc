/*
 * Holds the parsed reply to opening a red packet. The payload sits in d, and the next waiting
 * packet is nested inside it. Every accessor passes its field straight through, except
 * getDataCount, which turns a missing count into 0. The field names match the reply keys exactly.
 */
package com.example.redpacketlibrary.bean;

import com.seldarel.model.BaseResponseModel;

/**
 * Reply of /live/redenvelopet/takeRedEnvelope (t_id): the outcome of opening a red packet.
 * <p>
 * d.state: "normal" = claimed, d.money is the amount won; "over" = none left; "repeatGet" =
 * already claimed by this user; "return" = expired and returned; any other value means the user
 * may not claim it and d.fall_msg says why. d.next_red_envelope is the room's next server-wide
 * packet (null when there is none) and d.dataCount how many are still waiting.
 */
public class LyOpenModel extends BaseResponseModel {

    /**
     * d stays null until it is set, so callers check getD() before reading its fields.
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
         * This is null when the room has no further server-wide packet waiting, so it is checked
         * before its fields are read.
         */
        private NextRedEnvelopeBean next_red_envelope;
        /**
         * The state is kept as the text received. A null state matches none of the named outcomes
         * and so falls under the refusal case.
         */
        private String state;
        /**
         * The reason text is read only in the refusal case; for the named outcomes it may be null
         * or empty.
         */
        private String fall_msg;
        /**
         * The count is boxed so that an absent value stays null here instead of becoming 0; the
         * getter then maps that null to 0.
         */
        private Integer dataCount;
        /**
         * The amount is kept as the server's text, and nothing in this class converts or rounds
         * it. It is read in the "normal" case.
         */
        private String money;

        public NextRedEnvelopeBean getNext_red_envelope() {
            return next_red_envelope;
        }

        public void setNext_red_envelope(NextRedEnvelopeBean next_red_envelope) {
            this.next_red_envelope = next_red_envelope;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getFall_msg() {
            return fall_msg;
        }

        public void setFall_msg(String fall_msg) {
            this.fall_msg = fall_msg;
        }

        /** Never null for callers that unbox it: a missing count reads as 0. */
        public Integer getDataCount() {
            return dataCount == null ? 0 : dataCount;
        }

        public void setDataCount(Integer dataCount) {
            this.dataCount = dataCount;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /** The next packet waiting in the room, with the fields the room banner shows. */
        public static class NextRedEnvelopeBean {
            /**
             * Identifies the next packet. It is the same t_id that takeRedEnvelope and
             * RedEnvelopeDetail take, so it can be passed straight to either.
             */
            private String t_id;
            private String room_id;
            private String content;
            /**
             * The field is named exactly like the reply key, so the key and the accessors keep
             * this spelling.
             */
            private String duraiont_time;
            /**
             * get_type is kept as text; this class gives it no meaning of its own.
             */
            private String get_type;
            private String user_id;
            private String user_avatar;
            private String user_nickname;

            public String getT_id() {
                return t_id;
            }

            public void setT_id(String t_id) {
                this.t_id = t_id;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDuraiont_time() {
                return duraiont_time;
            }

            public void setDuraiont_time(String duraiont_time) {
                this.duraiont_time = duraiont_time;
            }

            public String getGet_type() {
                return get_type;
            }

            public void setGet_type(String get_type) {
                this.get_type = get_type;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
