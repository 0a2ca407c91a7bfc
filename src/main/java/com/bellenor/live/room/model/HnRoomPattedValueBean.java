/*
 * Plain holder, not a response wrapper: the room reply nests it twice, as room_intimacys and
 * room_patted_info, each a list of user id and value pairs.
 */
package com.bellenor.live.room.model;

import java.util.List;

/**
 * Heart (intimacy) values of a patted ("拍拍") room: one entry per seated user.
 */
public class HnRoomPattedValueBean {
    private List<IntimacyInfoBean> intimacy_info;

    public List<IntimacyInfoBean> getIntimacy_info() {
        return intimacy_info;
    }

    public void setIntimacy_info(List<IntimacyInfoBean> intimacy_info) {
        this.intimacy_info = intimacy_info;
    }

    public static class IntimacyInfoBean {
        private String user_id;
        /**
         * Value as text, e.g. "120"; the list is not keyed, so lookups must scan by user_id, and
         * duplicates are not merged here.
         */
        private String intimacy;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIntimacy() {
            return intimacy;
        }

        public void setIntimacy(String intimacy) {
            this.intimacy = intimacy;
        }
    }
}
