/*
 * Null-safe reads of a fans group ranking. getList and getGroup_name never return null, so screens
 * can show an empty list and a blank name without checks. fans_group_show is text, compared with
 * "Y" to decide whether the ranking is shown. Each member carries fans_value as text and
 * user_group_level as an int.
 */
package com.seldarel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans group ranking of one host: the group's name, whether the host shows the ranking
 * (fans_group_show "Y") and the members ordered by fans value.
 */
public class HnFansGroupRankModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /** Never null, so callers can read size() directly. */
        private List<ListBean> list = new ArrayList<>();
        /**
         * "Y" when the ranking is shown; compare it with equals.
         */
        private String fans_group_show;
        private String group_name;

        public List<ListBean> getList() {
            // For a null list, whether from setList(null) or from a reply with list null, a new
            // empty list is returned. That fresh list is not stored, so items added to it never
            // reach the bean.
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<ListBean> list) {
            // Accepts null; getList guards against it.
            this.list = list;
        }

        public String getFans_group_show() {
            return fans_group_show;
        }

        public void setFans_group_show(String fans_group_show) {
            this.fans_group_show = fans_group_show;
        }

        public String getGroup_name() {
            // Returns "" for null, so the name can be set on a view directly.
            return group_name == null ? "" : group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public static class ListBean {
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            /**
             * Text, so compare as numbers: as strings "900" ranks above "1000", but as numbers it
             * ranks below.
             */
            private String fans_value;
            /**
             * The member's level as an int; it is 0 if the reply leaves it out.
             */
            private int user_group_level;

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

            public String getFans_value() {
                return fans_value;
            }

            public void setFans_value(String fans_value) {
                this.fans_value = fans_value;
            }

            public int getUser_group_level() {
                return user_group_level;
            }

            public void setUser_group_level(int user_group_level) {
                this.user_group_level = user_group_level;
            }
        }
    }
}
