/*
 * Holds rank rows under d.list, each joining a user's id, nickname, avatar and gender with a total
 * score and a room id. Nothing here sorts or numbers the rows, so any rank shown on screen comes
 * from list order alone. The score and the room id are Strings.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Live anchor rank reply: d.list, one row per anchor.
 */
public class HnLiveAnchorRankModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** room_id is "0" when the anchor is not live. */
        public static class ListBean {
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            /**
             * Sorting on this String compares text, so "9" sorts after "10"; parse it first, where
             * Long.parseLong("10") gives 10 and null throws NumberFormatException.
             */
            private String total_score;
            /**
             * Test it with "0".equals(room_id) and not ==, because == compares references and can
             * miss an equal value read from a reply.
             */
            private String room_id;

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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getTotal_score() {
                return total_score;
            }

            public void setTotal_score(String total_score) {
                this.total_score = total_score;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }
        }
    }
}
