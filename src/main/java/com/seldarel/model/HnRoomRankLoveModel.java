/*
 * Models the all-area heart ranking response. d holds rows of gift log entries, each with giver
 * and receiver ids, gift name, logo, total coin, a raw creation time and a text form of it, plus
 * two nested UserBean profiles. Callers traverse getD(), getRows(), then each row and its user and
 * get_user beans, checking for null at each level because no defaults are filled. Its UserBean is
 * a distinct class from the one in the guard ranking model and adds user_gender.
 */
package com.seldarel.model;

import java.util.List;

//全区心动榜单
public class HnRoomRankLoveModel extends BaseResponseModel {

    /**
     * d : {"rows":[{"gift_log_user_id":"////////////","gift_log_get_user_id":"////////////","gift_log_gift_name":"////////////","gift_log_gift_logo":"////////////","gift_log_gift_total_coin":"////////////","gift_log_create_time":"////////////","gift_log_create_time_text":"////////////","user":{"user_id":"////////////","user_nickname":"////////////","user_avatar":"////////////","user_nobility_flg":"////////////","user_nobility_level":"////////////","user_rank_show_flg":"////////////","user_avatar_frame":"////////////","user_rich_level":"///////","user_charm_level":"////"},"get_user":{"user_id":"////////////","user_nickname":"////////////","user_avatar":"////////////","user_nobility_flg":"////////////","user_nobility_level":"////////////","user_rank_show_flg":"////////////","user_avatar_frame":"////////////","user_rich_level":"///////","user_charm_level":"///"}}]}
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

    public static class DBean {
        /**
         * Rows in the given order; no sorting by coin or time is done here.
         */
        private List<RowsBean> rows;

        /**
         * Returns the stored list reference itself, so callers that modify it also modify the
         * model's rows.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One gift log entry on the ranking, with the gift details flattened into fields prefixed
         * gift_log_.
         */
        public static class RowsBean {
            /**
             * gift_log_user_id : ////////////
             * gift_log_get_user_id : ////////////
             * gift_log_gift_name : ////////////
             * gift_log_gift_logo : ////////////
             * gift_log_gift_total_coin : ////////////
             * gift_log_create_time : ////////////
             * gift_log_create_time_text : ////////////
             * user : {"user_id":"////////////","user_nickname":"////////////","user_avatar":"////////////","user_nobility_flg":"////////////","user_nobility_level":"////////////","user_rank_show_flg":"////////////","user_avatar_frame":"////////////","user_rich_level":"///////","user_charm_level":"////"}
             * get_user : {"user_id":"////////////","user_nickname":"////////////","user_avatar":"////////////","user_nobility_flg":"////////////","user_nobility_level":"////////////","user_rank_show_flg":"////////////","user_avatar_frame":"////////////","user_rich_level":"///////","user_charm_level":"///"}
             */

            private String gift_log_user_id;
            private String gift_log_get_user_id;
            private String gift_log_gift_name;
            private String gift_log_gift_logo;
            /**
             * Coin total as text. Summing entries means parsing each one: "50" and "120" give 170
             * only after conversion, while string concatenation would give "50120".
             */
            private String gift_log_gift_total_coin;
            /**
             * Raw creation time as received; no format is assumed or checked here.
             */
            private String gift_log_create_time;
            /**
             * Display form of the time, held separately from gift_log_create_time. Neither is
             * recomputed from the other, so setting one leaves the other unchanged.
             */
            private String gift_log_create_time_text;
            /**
             * Giver profile; it is null unless set.
             */
            private UserBean user;
            /**
             * Receiver profile, using the same UserBean type as user.
             */
            private UserBean get_user;



            public String getGift_log_user_id() {
                return gift_log_user_id;
            }

            public void setGift_log_user_id(String gift_log_user_id) {
                this.gift_log_user_id = gift_log_user_id;
            }

            public String getGift_log_get_user_id() {
                return gift_log_get_user_id;
            }

            public void setGift_log_get_user_id(String gift_log_get_user_id) {
                this.gift_log_get_user_id = gift_log_get_user_id;
            }

            /**
             * Gift name as received; it is not checked against the logo.
             */
            public String getGift_log_gift_name() {
                return gift_log_gift_name;
            }

            public void setGift_log_gift_name(String gift_log_gift_name) {
                this.gift_log_gift_name = gift_log_gift_name;
            }




            public String getGift_log_gift_logo() {
                return gift_log_gift_logo;
            }

            public void setGift_log_gift_logo(String gift_log_gift_logo) {
                this.gift_log_gift_logo = gift_log_gift_logo;
            }

            public String getGift_log_gift_total_coin() {
                return gift_log_gift_total_coin;
            }

            public void setGift_log_gift_total_coin(String gift_log_gift_total_coin) {
                this.gift_log_gift_total_coin = gift_log_gift_total_coin;
            }

            /**
             * Returns the raw value; getGift_log_create_time_text returns the separate display
             * string.
             */
            public String getGift_log_create_time() {
                return gift_log_create_time;
            }

            public void setGift_log_create_time(String gift_log_create_time) {
                this.gift_log_create_time = gift_log_create_time;
            }

            public String getGift_log_create_time_text() {
                return gift_log_create_time_text;
            }

            public void setGift_log_create_time_text(String gift_log_create_time_text) {
                this.gift_log_create_time_text = gift_log_create_time_text;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public UserBean getGet_user() {
                return get_user;
            }

            public void setGet_user(UserBean get_user) {
                this.get_user = get_user;
            }

            /**
             * Profile shape for both sides of a row. Besides the sample keys it holds user_gender,
             * user_written_off_flg and user_nobility_source.
             */
            public static class UserBean {
                /**
                 * user_id : ////////////
                 * user_nickname : ////////////
                 * user_avatar : ////////////
                 * user_nobility_flg : ////////////
                 * user_nobility_level : ////////////
                 * user_rank_show_flg : ////////////
                 * user_avatar_frame : ////////////
                 * user_rich_level : ///////
                 * user_charm_level : ////
                 */
                private String user_gender;
                private String user_id;
                private String user_nickname;
                private String user_avatar;
                /**
                 * The nobility flag and level are independent strings; setting the flag does not
                 * clear or change the level.
                 */
                private String user_nobility_flg;
                private String user_nobility_level;
                private String user_rank_show_flg;
                private String user_avatar_frame;
                /**
                 * Rich and charm levels are text, so "10" compares below "9" as strings. Rank by
                 * level only after parsing.
                 */
                private String user_rich_level;
                private String user_charm_level;
                /**
                 * Null unless set. Callers checking it should put the constant first in equals so
                 * a null field does not throw.
                 */
                private String user_written_off_flg;
                private String user_nobility_source;
                /**
                 * Gender is a string with no default, so it is null unless set, and its meaning is
                 * left to callers.
                 */
                public String getUser_gender() {
                    return user_gender;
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

                /**
                 * Unlike the intimacy model, this getter does not shorten long nicknames; the full
                 * stored value is returned.
                 */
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

                public String getUser_avatar_frame() {
                    return user_avatar_frame;
                }

                public void setUser_avatar_frame(String user_avatar_frame) {
                    this.user_avatar_frame = user_avatar_frame;
                }

                /**
                 * Returned verbatim; the model does not interpret the show flag.
                 */
                public String getUser_rank_show_flg() {
                    return user_rank_show_flg;
                }

                public void setUser_rank_show_flg(String user_rank_show_flg) {
                    this.user_rank_show_flg = user_rank_show_flg;
                }

                public String getUser_nobility_level() {
                    return user_nobility_level;
                }

                public void setUser_nobility_level(String user_nobility_level) {
                    this.user_nobility_level = user_nobility_level;
                }

                public String getUser_nobility_flg() {
                    return user_nobility_flg;
                }

                public void setUser_nobility_flg(String user_nobility_flg) {
                    this.user_nobility_flg = user_nobility_flg;
                }

                public String getUser_written_off_flg() {
                    return user_written_off_flg;
                }

                public void setUser_written_off_flg(String user_written_off_flg) {
                    this.user_written_off_flg = user_written_off_flg;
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

                /**
                 * Same field name as in the public-message ListBean, but there is no shared type,
                 * so a change here does not carry over there.
                 */
                public String getUser_nobility_source() {
                    return user_nobility_source;
                }

                public void setUser_nobility_source(String user_nobility_source) {
                    this.user_nobility_source = user_nobility_source;
                }
            }
        }
    }
}
