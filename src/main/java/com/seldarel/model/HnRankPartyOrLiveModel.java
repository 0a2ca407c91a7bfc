/*
 * Holds the party-room and anchor rank replies in one shape: d carries the rows and the rank
 * period. One ListBean type carries both room columns (room_id, room_name, room_cover,
 * party_price, live_status) and user columns (user_id, user_nickname, user_avatar, live_price,
 * user_live_flg). A reader uses the columns for the list it shows, and the others hold whatever
 * was set, possibly null. Every value stays text, so numeric display and sorting need parsing by
 * the caller.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Party room / anchor rank reply: d.list plus d.rank_time, the period the list covers.
 */
public class HnRankPartyOrLiveModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * The getter returns the same reference that was set and null when it was never set; guard
         * it before iterating.
         */
        private List<ListBean> list;
        /**
         * Kept as the text that was set; no date parsing happens here.
         */
        private String rank_time;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getRank_time() {
            return rank_time;
        }

        public void setRank_time(String rank_time) {
            this.rank_time = rank_time;
        }

        /** party_price is a whole number sent as text (the adapter parses it with Long.parseLong). */
        public static class ListBean {
            private String room_id;
            private String room_name;
            private String room_cover;
            /**
             * Long.parseLong throws NumberFormatException on null, on an empty string, on a
             * decimal such as "12.5" and on values above Long.MAX_VALUE, so only a plain whole
             * number may reach the adapter.
             */
            private String party_price;
            private String live_status;
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            /**
             * Anchor-row counterpart of party_price, also text, so any numeric use needs the same
             * parsing and the same care with blank or decimal values.
             */
            private String live_price;
            /**
             * A separate flag from live_status; both are plain text and neither value is checked
             * here.
             */
            private String user_live_flg;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getParty_price() {
                return party_price;
            }

            public void setParty_price(String party_price) {
                this.party_price = party_price;
            }

            public String getLive_status() {
                return live_status;
            }

            public void setLive_status(String live_status) {
                this.live_status = live_status;
            }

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

            public String getLive_price() {
                return live_price;
            }

            public void setLive_price(String live_price) {
                this.live_price = live_price;
            }

            public String getUser_live_flg() {
                return user_live_flg;
            }

            public void setUser_live_flg(String user_live_flg) {
                this.user_live_flg = user_live_flg;
            }
        }
    }
}
