/*
 * Both DBean and ListBean implement Serializable, so a ranking can be passed as a whole in an
 * Intent or Bundle. The outer reply gets Serializable from BaseResponseModel. d holds the list,
 * and each entry gives the pair's two avatars and its place.
 */
package com.seldarel.model;

import java.io.Serializable;
import java.util.List;

/**
 * Confession-wall ranking (/user/lovewall/rank): d.list, one entry per ranked pair with both
 * avatars and the pair's place (1 to 3 carry a badge on the wall banner).
 */
public class HnConfessionWallRankModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * The avatar of one member of the pair, kept as a string.
             */
            private String user_avatar;
            /**
             * The avatar of the other member of the pair.
             */
            private String gu_user_avatar;
            /**
             * The pair's place as an int; it is 0 if the reply omits it, and only 1 to 3 carry a
             * badge.
             */
            private int rank;

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getGu_user_avatar() {
                return gu_user_avatar;
            }

            public void setGu_user_avatar(String gu_user_avatar) {
                this.gu_user_avatar = gu_user_avatar;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }
        }
    }
}
