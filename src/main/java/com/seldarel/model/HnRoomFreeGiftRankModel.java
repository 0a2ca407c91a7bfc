/*
 * Holds a room ranking page. d carries a rank_time text, a rule_href link, a room_info block for
 * one room and a list of ranked rooms. Most members only store and return values, but three add
 * display logic. RoomInfoBean.getRankIndex maps a missing rank to "-1".
 * ListBean.getUserNameMaxLength and getRoomNameMaxLength cut long names to a fixed length plus
 * "..." and turn null into "". The raw getters return exactly what was set.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnRoomFreeGiftRankModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String rank_time;
        /**
         * Null until set. room_info describes one room apart from the list, with its own
         * rank_index and change_number.
         */
        private RoomInfoBean room_info;
        private List<ListBean> list;

        private String rule_href;

        public String getRule_href() {
            return rule_href;
        }

        public void setRule_href(String rule_href) {
            this.rule_href = rule_href;
        }

        public String getRank_time() {
            return rank_time;
        }

        public void setRank_time(String rank_time) {
            this.rank_time = rank_time;
        }

        public RoomInfoBean getRoom_info() {
            return room_info;
        }

        public void setRoom_info(RoomInfoBean room_info) {
            this.room_info = room_info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Room, top-user and hot values held as text, plus change_number as an int.
         */
        public static class RoomInfoBean {

            private String rank_index;
            private String room_cover;
            private String room_name;
            private String room_online_count;
            private String top_user_avatar;
            private String top_user_nickname;
            private String top_user_id;
            /**
             * Reads 0 when never set, so an unset change and a real zero look the same.
             */
            private int change_number;
            private String hot_value;

            public String getTop_user_id() {
                return top_user_id;
            }

            public void setTop_user_id(String top_user_id) {
                this.top_user_id = top_user_id;
            }

            public String getTop_user_avatar() {
                return top_user_avatar;
            }

            public void setTop_user_avatar(String top_user_avatar) {
                this.top_user_avatar = top_user_avatar;
            }

            public String getTop_user_nickname() {
                return top_user_nickname;
            }

            public void setTop_user_nickname(String top_user_nickname) {
                this.top_user_nickname = top_user_nickname;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            public String getHot_value() {
                return hot_value;
            }

            public void setHot_value(String hot_value) {
                this.hot_value = hot_value;
            }

            public int getChange_number() {
                return change_number;
            }

            public void setChange_number(int change_number) {
                this.change_number = change_number;
            }

            /**
             * Raw value, possibly null or "". Use getRankIndex for a value that is never empty.
             */
            public String getRank_index() {
                return rank_index;
            }

            public String getRankIndex() {
                // Returns rank_index when it is non-empty and not "-1", else "-1". So "3" gives
                // "3", null or "" gives "-1", and "-1" gives "-1". The result is never null or
                // empty, which lets a missing rank be tested with a single comparison against
                // "-1".
                if (!TextUtils.isEmpty(rank_index) && !"-1".equals(rank_index)) {
                    return rank_index;
                }
                return "-1";
            }

            public void setRank_index(String rank_index) {
                this.rank_index = rank_index;
            }
        }

        /**
         * One ranked room with its owner's fields. room_hot_rank_total_value and change_number are
         * ints; the other values are text.
         */
        public static class ListBean {

            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String room_id;
            private String room_name;
            private String room_cover;
            private String room_online_count;
            /**
             * Declared as an int, so it reads 0 when never set and cannot exceed 2147483647.
             */
            private int room_hot_rank_total_value;
            private String room_hot_rank_index;
            private String room_hot_rank_online_value;
            /**
             * Reads 0 when never set, so an unset change and a real zero look the same.
             */
            private int change_number;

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

            public String getUserNameMaxLength() {
                // Cuts only names longer than 7 characters. An 8-character name "ABCDEFGH" becomes
                // "ABCDEF..." (6 characters kept plus three dots), while a 7-character name is
                // returned whole. Null or "" gives "". Lengths and the cut count UTF-16 code
                // units, as String.length and substring do.
                if (!TextUtils.isEmpty(user_nickname)) {
                    if (user_nickname.length() > 7) {
                        return user_nickname.substring(0, 6) + "...";
                    } else {
                        return user_nickname;
                    }
                } else {
                    return "";
                }
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            /**
             * Rank index as raw text. Unlike RoomInfoBean.getRankIndex, no default is applied for
             * null or "".
             */
            public String getRoom_hot_rank_index() {
                return room_hot_rank_index;
            }

            public void setRoom_hot_rank_index(String room_hot_rank_index) {
                this.room_hot_rank_index = room_hot_rank_index;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getRoomNameMaxLength() {
                // Same scheme with other bounds: a name over 10 characters keeps its first 9 and
                // gains "...", so a 12-character name becomes 9 characters plus the dots. A name
                // of exactly 10 characters is returned whole, and null or "" gives "".
                if (!TextUtils.isEmpty(room_name)) {
                    if (room_name.length() > 10) {
                        return room_name.substring(0, 9) + "...";
                    } else {
                        return room_name;
                    }

                } else {
                    return "";
                }
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            public int getRoom_hot_rank_total_value() {
                return room_hot_rank_total_value;
            }

            public void setRoom_hot_rank_total_value(int room_hot_rank_total_value) {
                this.room_hot_rank_total_value = room_hot_rank_total_value;
            }

            public String getRoom_hot_rank_online_value() {
                return room_hot_rank_online_value;
            }

            public void setRoom_hot_rank_online_value(String room_hot_rank_online_value) {
                this.room_hot_rank_online_value = room_hot_rank_online_value;
            }

            public int getChange_number() {
                return change_number;
            }

            public void setChange_number(int change_number) {
                this.change_number = change_number;
            }
        }
    }
}
