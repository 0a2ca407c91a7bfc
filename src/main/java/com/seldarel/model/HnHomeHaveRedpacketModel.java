/*
 * Carries one reward payload as plain strings. The outer model wraps a DBean holding an id, name,
 * title, cover and room_ids, each stored and read back unchanged with no default, so any field
 * never set reads null.
 */
package com.seldarel.model;

public class HnHomeHaveRedpacketModel extends BaseResponseModel {

    /**
     * getD returns null until setD is called.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String rand_reward_id;
        private String rand_reward_name;
        private String rand_reward_title;
        private String rand_reward_cover;
        /**
         * A single String rather than a list; any splitting into separate ids happens in the
         * caller, and this class fixes no separator.
         */
        private String room_ids;

        public String getRand_reward_id() {
            return rand_reward_id;
        }

        public void setRand_reward_id(String rand_reward_id) {
            this.rand_reward_id = rand_reward_id;
        }

        public String getRand_reward_name() {
            return rand_reward_name;
        }

        public void setRand_reward_name(String rand_reward_name) {
            this.rand_reward_name = rand_reward_name;
        }

        public String getRand_reward_title() {
            return rand_reward_title;
        }

        public void setRand_reward_title(String rand_reward_title) {
            this.rand_reward_title = rand_reward_title;
        }

        public String getRand_reward_cover() {
            return rand_reward_cover;
        }

        public void setRand_reward_cover(String rand_reward_cover) {
            this.rand_reward_cover = rand_reward_cover;
        }

        public String getRoom_ids() {
            return room_ids;
        }

        public void setRoom_ids(String room_ids) {
            this.room_ids = room_ids;
        }
    }
}
