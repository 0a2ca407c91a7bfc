/*
 * Models the room's public-screen message response. d holds two parts: last_gift, the most recent
 * gift with sender, receiver, logo, name, coin and count; and list, the chat entries, each
 * carrying sender identity, levels, role flag, content and display flags. Callers reach the data
 * through getD() and then getLast_gift() or getList(), and either may be null because nothing here
 * fills defaults. All fields are Strings; the only derived value is getUserShowNew, which turns
 * the user_show_new flag into a boolean.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 主题：公屏消息的实体类
 */
public class HnRoomPubMsgModle extends BaseResponseModel {

    /**
     * d : {"last_gift":{"send_user_id":"/","send_user_nickname":"//","get_user_id":"//","get_user_nickname":"/","gift_logo":"/","gift_name":"//","gift_coin":"//","gift_number":"//"},"list":[{"user_id":"///","user_avatar":"//","user_nickname":"//","user_gender":"//","user_rich_level":"//","user_charm_level":"//","user_role_flg":"/","content":"//","user_nobility_source":"//"}]}
     */

    private DBean d;

    /**
     * Returns the payload as stored; it is null until set.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Groups the last gift and the message list. The two are independent, so an empty list can
     * still come with a last gift, and the reverse.
     */
    public static class DBean {
        /**
         * last_gift : {"send_user_id":"/","send_user_nickname":"//","get_user_id":"//","get_user_nickname":"/","gift_logo":"/","gift_name":"//","gift_coin":"//","gift_number":"//"}
         * list : [{"user_id":"///","user_avatar":"//","user_nickname":"//","user_gender":"//","user_rich_level":"//","user_charm_level":"//","user_role_flg":"/","content":"//","user_nobility_source":"//"}]
         */

        private LastGiftBean last_gift;
        /**
         * Message entries in the order they were supplied; the list reference is kept as given.
         */
        private List<ListBean> list;

        public LastGiftBean getLast_gift() {
            return last_gift;
        }

        public void setLast_gift(LastGiftBean last_gift) {
            this.last_gift = last_gift;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Snapshot of a single gift with its sender and receiver; its fields follow the keys in
         * the sample above one for one.
         */
        public static class LastGiftBean {
            /**
             * send_user_id : /
             * send_user_nickname : //
             * get_user_id : //
             * get_user_nickname : /
             * gift_logo : /
             * gift_name : //
             * gift_coin : //
             * gift_number : //
             */

            private String send_user_id;
            private String send_user_nickname;
            private String get_user_id;
            private String get_user_nickname;
            private String gift_logo;
            private String gift_name;
            /**
             * gift_coin is text, so any arithmetic on or comparison of coin amounts needs parsing
             * by the caller.
             */
            private String gift_coin;
            private String gift_number;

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

            public String getGift_coin() {
                return gift_coin;
            }

            public void setGift_coin(String gift_coin) {
                this.gift_coin = gift_coin;
            }

            public String getGift_number() {
                return gift_number;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }
        }

        /**
         * One public-screen message line with its sender's profile data. It also carries three
         * fields beyond the sample keys: user_number, user_radio_guard_top_flg and user_show_new.
         */
        public static class ListBean {
            /**
             * user_id : ///
             * user_avatar : //
             * user_nickname : //
             * user_gender : //
             * user_rich_level : //
             * user_charm_level : //
             * user_role_flg : /
             * content : //
             * user_nobility_source : //
             */

            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_gender;
            private String user_rich_level;
            private String user_charm_level;
            private String user_role_flg;
            /**
             * Content is stored as received; no length limit or escaping is applied here.
             */
            private String content;
            private String user_nobility_source;
            private String user_number;
            /**
             * A flag string with no default, so it is null unless set, unlike user_show_new.
             */
            private String user_radio_guard_top_flg;
            /**
             * Defaults to "N", so if the flag is never assigned, getUserShowNew returns false
             * without needing a null check.
             */
            private String user_show_new ="N";

            /**
             * user_nobility_source also appears on the rank models' UserBean, but each class keeps
             * its own field and there is no shared type.
             */
            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_radio_guard_top_flg() {
                return user_radio_guard_top_flg;
            }

            public void setUser_radio_guard_top_flg(String user_radio_guard_top_flg) {
                this.user_radio_guard_top_flg = user_radio_guard_top_flg;
            }

            /**
             * Raw flag string, for callers that need the exact value rather than the boolean form
             * below.
             */
            public String getUser_show_new() {
                return user_show_new;
            }

            /**
             * Returns true only for exactly "Y". "N", "y", "" and null all give false, because
             * "Y".equals(...) handles a null field without throwing.
             */
            public boolean getUserShowNew(){
                if ("Y".equals(user_show_new)){
                    return  true;
                }
                return false;
            }



            /**
             * Null is accepted here; getUserShowNew then returns false while getUser_show_new
             * returns null.
             */
            public void setUser_show_new(String user_show_new) {
                this.user_show_new = user_show_new;
            }

            public String getUser_gender() {
                return user_gender;
            }

            /**
             * Levels are kept as strings. Comparing levels numerically across users requires
             * parsing, and a missing level reads as null.
             */
            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUser_role_flg() {
                return user_role_flg;
            }

            public void setUser_role_flg(String user_role_flg) {
                this.user_role_flg = user_role_flg;
            }
        }
    }
}
