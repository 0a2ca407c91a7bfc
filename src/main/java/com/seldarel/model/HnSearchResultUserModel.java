/*
 * Describes a user search reply: the response base plus d, whose list holds one row per matching
 * user with an id, a number, a nickname, an avatar, a gender and follow and online flags. All
 * values are strings kept as received, and every setter writes through. A screen can therefore
 * update a row, for example after a follow, without reloading the list.
 */
package com.seldarel.model;

import java.util.List;

/**
 * User search reply: d.list, the users whose nickname or number matches the key.
 */
public class HnSearchResultUserModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Null when the reply has no list key; there is no empty-list default.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** Flags are "Y" or "N". */
        public static class ListBean {
            /**
             * user_id and user_number are separate strings; nothing here links them or checks one
             * against the other.
             */
            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;
            /**
             * Gender arrives as an unvalidated string, and each reader decides how to map it.
             */
            private String user_gender;
            /**
             * A missing key reads as null rather than "N", so write the test as "Y".equals(flag),
             * which treats null as not followed.
             */
            private String user_follow_flg;
            private String user_online_flg;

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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_follow_flg() {
                return user_follow_flg;
            }

            public void setUser_follow_flg(String user_follow_flg) {
                this.user_follow_flg = user_follow_flg;
            }

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }
        }
    }
}
