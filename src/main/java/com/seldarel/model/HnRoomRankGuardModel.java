/*
 * Models the room guard ranking response. d holds rows, and each row links a giver id and a
 * receiver id with a rank_score and two nested UserBean profiles, user and get_user. Callers walk
 * getD(), getRows(), then each RowsBean and its two UserBeans, and any level may be null because
 * nothing supplies defaults. Scores, levels and flags are all Strings, so ordering by score
 * depends on the caller parsing it or on the order in which the rows were supplied.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 主题：直播间守护
 */
public class HnRoomRankGuardModel extends BaseResponseModel {

    /**
     * d : {"rows":[{"gift_log_user_id":"///////////","gift_log_get_user_id":"///////////","rank_score":"///////////","user":{"user_avatar":"///////////","user_nickname":"///////////","user_id":"///////////","user_nobility_flg":"///////////","user_nobility_level":"///////////","user_rank_show_flg":"///////////","user_avatar_frame":"///////////","user_rich_level":"///","user_charm_level":"///"},"get_user":{"user_avatar":"///////////","user_nickname":"///////////","user_id":"///////////","user_nobility_flg":"///////////","user_nobility_level":"///////////","user_rank_show_flg":"///////////","user_avatar_frame":"///////////","user_rich_level":"//////","user_charm_level":"///"}}]}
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
         * Rows in the order given. The class neither sorts nor deduplicates them, so a repeated
         * pair of ids stays as two rows.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One ranking entry. gift_log_user_id and gift_log_get_user_id are strings separate from
         * user.user_id and get_user.user_id, and nothing here keeps them equal.
         */
        public static class RowsBean {
            /**
             * gift_log_user_id : ///////////
             * gift_log_get_user_id : ///////////
             * rank_score : ///////////
             * user : {"user_avatar":"///////////","user_nickname":"///////////","user_id":"///////////","user_nobility_flg":"///////////","user_nobility_level":"///////////","user_rank_show_flg":"///////////","user_avatar_frame":"///////////","user_rich_level":"///","user_charm_level":"///"}
             * get_user : {"user_avatar":"///////////","user_nickname":"///////////","user_id":"///////////","user_nobility_flg":"///////////","user_nobility_level":"///////////","user_rank_show_flg":"///////////","user_avatar_frame":"///////////","user_rich_level":"//////","user_charm_level":"///"}
             */

            private String gift_log_user_id;
            private String gift_log_get_user_id;
            /**
             * rank_score is text, so "100" sorts before "9" as a string because '1' comes before
             * '9'. Numeric ranking needs parsing first.
             */
            private String rank_score;
            /**
             * Profile of the giving side; it uses the same UserBean type as get_user.
             */
            private UserBean user;
            /**
             * Profile of the receiving side. It is null unless set, so display code must check it
             * before reading nicknames.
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

            public String getRank_score() {
                return rank_score;
            }

            public void setRank_score(String rank_score) {
                this.rank_score = rank_score;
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
             * Profile shape shared by both sides of a row. It carries two fields beyond the sample
             * keys: user_written_off_flg and user_nobility_source.
             */
            public static class UserBean {
                /**
                 * user_avatar : ///////////
                 * user_nickname : ///////////
                 * user_id : ///////////
                 * user_nobility_flg : ///////////
                 * user_nobility_level : ///////////
                 * user_rank_show_flg : ///////////
                 * user_avatar_frame : ///////////
                 * user_rich_level : ///
                 * user_charm_level : ///
                 */

                private String user_avatar;
                private String user_nickname;
                private String user_id;
                /**
                 * The nobility flag and level are independent strings; nothing ensures a level is
                 * present only when the flag is set.
                 */
                private String user_nobility_flg;
                private String user_nobility_level;
                private String user_rank_show_flg;
                /**
                 * The frame and avatar are separate strings, so a profile may have either one
                 * without the other.
                 */
                private String user_avatar_frame;
                /**
                 * Levels are strings as in the sample, so comparing two users' levels requires
                 * parsing.
                 */
                private String user_rich_level;
                private String user_charm_level;
                /**
                 * No default, so this flag is null unless set. Callers comparing it should put the
                 * constant first in equals to avoid a null dereference.
                 */
                private String user_written_off_flg;
                private String user_nobility_source;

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

                public String getUser_avatar_frame() {
                    return user_avatar_frame;
                }

                public void setUser_avatar_frame(String user_avatar_frame) {
                    this.user_avatar_frame = user_avatar_frame;
                }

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

                /**
                 * Returned verbatim; this model does not turn the flag into a boolean.
                 */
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
