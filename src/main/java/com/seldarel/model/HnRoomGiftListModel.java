/*
 * Holds a room gift-list response: a BaseResponseModel subclass whose d payload wraps a list of
 * gift records. Callers go getD(), then getList(), then read each ListBean. No step checks for
 * null, so a missing d or list shows up as null at that step. Every gift field is stored as a
 * String exactly as set, with no parsing or validation.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomGiftListModel extends BaseResponseModel {

    /**
     * Payload object; it is null until setD is called, so callers must check it before calling
     * getList.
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
         * Gift records in the order they were supplied; setList stores the reference it is given,
         * so later changes to that list by the caller show through here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One gift entry, pairing the sender's and receiver's ids and nicknames with the gift's
         * logo, name, count, coin total and creation time.
         */
        public static class ListBean {

            /**
             * gift_total_coin : 9999
             * gift_logo : aa
             * gift_name : aa
             * gift_number : aa
             * send_user_id : aa
             * send_user_nickname : aa
             * get_user_id : aa
             * get_user_nickname : aa
             * create_time : aa
             */

            private String gift_total_coin;
            private String gift_logo;
            private String gift_name;
            private String gift_number;
            private String send_user_id;
            private String send_user_nickname;
            private String get_user_id;
            private String get_user_nickname;
            private String create_time;

            /**
             * Returns the String as stored, for example "9999" as in the sample above. Summing
             * coins requires parsing first, and a non-numeric value would then fail in the caller.
             */
            public String getGift_total_coin() {
                return gift_total_coin;
            }

            public void setGift_total_coin(String gift_total_coin) {
                this.gift_total_coin = gift_total_coin;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_number() {
                return gift_number;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }

            public String getSend_user_id() {
                return send_user_id;
            }

            public void setSend_user_id(String send_user_id) {
                this.send_user_id = send_user_id;
            }

            public String getSend_user_nickname() {
                return send_user_nickname;
            }

            public void setSend_user_nickname(String send_user_nickname) {
                this.send_user_nickname = send_user_nickname;
            }

            public String getGet_user_id() {
                return get_user_id;
            }

            public void setGet_user_id(String get_user_id) {
                this.get_user_id = get_user_id;
            }

            public String getGet_user_nickname() {
                return get_user_nickname;
            }

            public void setGet_user_nickname(String get_user_nickname) {
                this.get_user_nickname = get_user_nickname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
