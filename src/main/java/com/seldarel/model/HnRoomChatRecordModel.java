/*
 * Holds a page of chat records for a room. d wraps a list of ListBean entries, each carrying the
 * sender's id, number, avatar and nickname, the message content and chat_type, plus a set of
 * level, flag and source strings. Nothing is computed: every value is stored and returned as set.
 * Every field is a String, so parsing, defaults and null checks fall to the code that reads them.
 * The list and every field stay null until their setters run.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomChatRecordModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Null when never set, which is distinct from an empty list. The order is whatever the
         * setter was given; no sorting happens here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record. Its fields are set independently, so a record may carry content with no
         * sender fields set, or sender fields with no content.
         */
        public static class ListBean {

            private String user_id;
            private String user_avatar;
            private String user_nickname;
            /**
             * user_agent_category and is_last_month_super_user are also raw text; no boolean or
             * enum conversion is done.
             */
            private String user_agent_category;
            private String is_last_month_super_user;
            private String user_gender;
            /**
             * Message body kept as raw text, with no trimming or escaping done here.
             */
            private String content;
            /**
             * This flag, like user_nobility_flg, user_radio_guard_top_flg and user_role_flg, is a
             * plain string with no allowed set enforced here, so any text stored is returned
             * unchanged.
             */
            private String user_group_flg;
            /**
             * The three level fields hold numbers as text. Comparing them as Strings orders "10"
             * before "9", so parse them before comparing and handle null or non-numeric values.
             */
            private String user_rich_level;
            private String user_charm_level;
            private String user_nobility_level;
            private String user_title_id;
            private String user_nobility_flg;
            /**
             * The two fans group fields are set independently, so a name without a level, or a
             * level without a name, is kept as given.
             */
            private String fans_group_name;
            private String fans_group_user_level;

            private String user_number;
            private String user_radio_guard_top_flg;

            /**
             * chat_type is not checked against any set of values; callers that branch on it decide
             * what an unknown value means.
             */
            private String chat_type;
            /**
             * This source field, like user_nobility_source and user_bubble_source, is stored
             * verbatim; none of them is resolved or validated in this class.
             */
            private String user_title_source;

            private String user_show_new;
            private String user_nobility_source;
            private String user_role_flg;

            /**
             * These accessors sit above their field user_bubble_source. Java resolves fields
             * regardless of declaration order, so this placement has no effect.
             */
            public String getUser_bubble_source() {
                return user_bubble_source;
            }

            public void setUser_bubble_source(String user_bubble_source) {
                this.user_bubble_source = user_bubble_source;
            }

            private String user_bubble_source;

            public String getIs_last_month_super_user() {
                return is_last_month_super_user;
            }

            public void setIs_last_month_super_user(String is_last_month_super_user) {
                this.is_last_month_super_user = is_last_month_super_user;
            }

            public String getUser_agent_category() {
                return user_agent_category;
            }

            public void setUser_agent_category(String user_agent_category) {
                this.user_agent_category = user_agent_category;
            }

            public String getFans_group_user_level() {
                return fans_group_user_level;
            }

            public void setFans_group_user_level(String fans_group_user_level) {
                this.fans_group_user_level = fans_group_user_level;
            }

            public String getFans_group_name() {
                return fans_group_name;
            }

            public void setFans_group_name(String fans_group_name) {
                this.fans_group_name = fans_group_name;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUser_group_flg() {
                return user_group_flg;
            }

            public void setUser_group_flg(String user_group_flg) {
                this.user_group_flg = user_group_flg;
            }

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

            public String getUser_nobility_level() {
                return user_nobility_level;
            }

            public void setUser_nobility_level(String user_nobility_level) {
                this.user_nobility_level = user_nobility_level;
            }

            public String getUser_title_id() {
                return user_title_id;
            }

            public void setUser_title_id(String user_title_id) {
                this.user_title_id = user_title_id;
            }

            public String getUser_nobility_flg() {
                return user_nobility_flg;
            }

            public void setUser_nobility_flg(String user_nobility_flg) {
                this.user_nobility_flg = user_nobility_flg;
            }

            public String getChat_type() {
                return chat_type;
            }

            public void setChat_type(String chat_type) {
                this.chat_type = chat_type;
            }

            public String getUser_title_source() {
                return user_title_source;
            }

            public void setUser_title_source(String user_title_source) {
                this.user_title_source = user_title_source;
            }

            public String getUser_role_flg() {
                return user_role_flg;
            }

            public void setUser_role_flg(String user_role_flg) {
                this.user_role_flg = user_role_flg;
            }

            public String getUser_show_new() {
                return user_show_new;
            }

            public void setUser_show_new(String user_show_new) {
                this.user_show_new = user_show_new;
            }

            public String getUser_radio_guard_top_flg() {
                return user_radio_guard_top_flg;
            }

            public void setUser_radio_guard_top_flg(String user_radio_guard_top_flg) {
                this.user_radio_guard_top_flg = user_radio_guard_top_flg;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }
        }
    }
}
