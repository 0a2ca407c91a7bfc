/*
 * Holds a user's gift wall reply as nested beans: the model's d carries a DBean whose list has one
 * ListBean per gift, and each ListBean may point to a ProtectorBean. Every value, counts included,
 * is kept as a String, so callers convert and compare them themselves. Only getProtector adds
 * behaviour: it fills in an empty protector on first read, so callers can chain into the
 * protector's getters without a null check.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Gift wall of a user's home page: one row per gift kind, with how many were received, whether the
 * gift is lit ("get"), its rarity tag ("1"-"4") and the user who gave the most of it (protector).
 */
public class HnUserHomeGiftWallModel extends BaseResponseModel {

    /**
     * Null until set, so getD() returns null for a reply without d.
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
         * Null when never set; getList() does not swap in an empty list, so callers check before
         * iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String gift_log_gift_logo;
            private String gift_log_gift_name;
            /**
             * A String, not a number: for example "12" must be parsed before any arithmetic, and
             * nothing here checks its format.
             */
            private String total_number;
            /** "get" when the user has received this gift (lit), anything else when not yet. */
            private String type;
            /** Rarity tag "1"-"4"; empty when none. */
            private String tag;
            private ProtectorBean protector;

            public String getGift_log_gift_logo() {
                return gift_log_gift_logo;
            }

            public void setGift_log_gift_logo(String gift_log_gift_logo) {
                this.gift_log_gift_logo = gift_log_gift_logo;
            }

            public String getGift_log_gift_name() {
                return gift_log_gift_name;
            }

            public void setGift_log_gift_name(String gift_log_gift_name) {
                this.gift_log_gift_name = gift_log_gift_name;
            }

            public String getTotal_number() {
                return total_number;
            }

            public void setTotal_number(String total_number) {
                this.total_number = total_number;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            /** Never null: a gift nobody has given yet gets an empty protector. */
            public ProtectorBean getProtector() {
                // The first read on a row without a protector stores a new ProtectorBean in that
                // row, so later calls return the same instance and writes to it stay in the row.
                if (protector == null) {
                    protector = new ProtectorBean();
                }
                return protector;
            }

            /**
             * Null is accepted, but the next getProtector() call replaces it with a fresh empty
             * protector.
             */
            public void setProtector(ProtectorBean protector) {
                this.protector = protector;
            }

            public static class ProtectorBean {
                /**
                 * All three fields stay null in the empty protector, so whether a gift has a giver
                 * must be judged from these values, never from getProtector() being non-null.
                 */
                private String user_id;
                private String user_nickname;
                private String user_avatar;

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
            }
        }
    }
}
