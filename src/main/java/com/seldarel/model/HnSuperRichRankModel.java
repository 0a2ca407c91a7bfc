/*
 * Holds a rank board reply in d: the ranked rows, the current user's own row and a rules page
 * address. The user's row uses the same ListBean as the board rows, so one display routine can
 * show both.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Super-rich rank reply: d.list (best first), d.user (the current user's own row) and d.rule_url (the rules page).
 */
public class HnSuperRichRankModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;
        /**
         * Null if the reply omits it. It is a separate object from the rows in list, so finding
         * the user in list needs a comparison by user_id, not by reference.
         */
        private ListBean user;
        private String rule_url;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public ListBean getUser() {
            return user;
        }

        public void setUser(ListBean user) {
            this.user = user;
        }

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        /** score is preformatted text. */
        public static class ListBean {
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            /**
             * Because scores are text, do not sort or sum them; the order comes from the list
             * itself.
             */
            private String score;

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

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
