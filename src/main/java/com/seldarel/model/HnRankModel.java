/*
 * Holds a ranking list together with the caller's own position, my_index, as a String. Each
 * RankBean carries a user's profile fields, a numeric rank_score and two String flags. isCp is the
 * only derived value, turning cp_flg into a boolean. user_rank_show_flg starts as "Y", so a
 * RankBean whose flag is never set still reads as "Y".
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnRankModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * my_index is text, not an int, so it carries whatever value the source sends and must be
         * parsed before it is used as a position.
         */
        private String my_index;
        /**
         * The getter hands back this list itself. The order is whatever was stored, since nothing
         * here sorts by rank_score.
         */
        private List<RankBean> rank;

        public String getMy_index() {
            return my_index;
        }

        public void setMy_index(String my_index) {
            this.my_index = my_index;
        }

        public List<RankBean> getRank() {
            return rank;
        }

        public void setRank(List<RankBean> rank) {
            this.rank = rank;
        }

        public static class RankBean {

            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_rich_level;
            private String user_charm_level;
            private String user_number;
            private String user_nobility_source;
            /**
             * This defaults to "Y" on every new RankBean. Only setUser_rank_show_flg or whatever
             * fills the object changes it, so a missing value reads as "Y", not null.
             */
            private String user_rank_show_flg = "Y";
            private String user_avatar_frame;
            /**
             * This is a long, so a missing score reads as 0.
             */
            private long rank_score;
            private String cp_flg;

            /**
             * Returns true only when cp_flg is not null, not empty and not exactly "N". Traced:
             * null or "" gives false, "N" gives false, and "Y" gives true. Lowercase "n" also
             * gives true, because equals is case-sensitive.
             */
            public boolean isCp() {
                return !TextUtils.isEmpty(cp_flg) && !"N".equals(cp_flg);
            }

            public String getCp_flg() {
                return cp_flg;
            }

            public void setCp_flg(String cp_flg) {
                this.cp_flg = cp_flg;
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

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_rank_show_flg() {
                return user_rank_show_flg;
            }

            public void setUser_rank_show_flg(String user_rank_show_flg) {
                this.user_rank_show_flg = user_rank_show_flg;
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


            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public long getRank_score() {
                return rank_score;
            }

            public void setRank_score(long rank_score) {
                this.rank_score = rank_score;
            }
        }
    }
}
