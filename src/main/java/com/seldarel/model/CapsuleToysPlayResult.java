/*
 * Mixes server fields with two fields the app fills after the reply arrives, playCount and type.
 * One object then carries everything the result display needs. The prizes are RewardBean entries,
 * which the history reply reuses. Whether the play went through is told by c and m from the base
 * class.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Reply of /live/capsule_toys/start: the balance after the play and the prizes won.
 */
public class CapsuleToysPlayResult extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * The balance after the play. As an int it is 0 when the reply omits it, which looks the
         * same as a true zero balance.
         */
        private int user_coin;
        /**
         * One entry per prize, giving its icon, name and count as strings.
         */
        private List<RewardBean> reward;
        /** Filled in by the app: how many plays (1/10/30) this result is for. */
        private int playCount;
        /** Filled in by the app: machine type "S" or "M". */
        private String type;

        public int getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(int user_coin) {
            this.user_coin = user_coin;
        }

        public List<RewardBean> getReward() {
            return reward;
        }

        public void setReward(List<RewardBean> reward) {
            this.reward = reward;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Shared with CapsuleToysHistoryModel, so changing these fields changes both replies.
     */
    public static class RewardBean {
        private String user_capsule_toys_extra_icon;
        private String user_capsule_toys_extra_name;
        /**
         * The count is text, so parse it before adding counts up: "2" and "3" give 5 as numbers
         * but "23" when joined as strings.
         */
        private String user_capsule_toys_extra_number;

        public String getUser_capsule_toys_extra_icon() {
            return user_capsule_toys_extra_icon;
        }

        public void setUser_capsule_toys_extra_icon(String user_capsule_toys_extra_icon) {
            this.user_capsule_toys_extra_icon = user_capsule_toys_extra_icon;
        }

        public String getUser_capsule_toys_extra_name() {
            return user_capsule_toys_extra_name;
        }

        public void setUser_capsule_toys_extra_name(String user_capsule_toys_extra_name) {
            this.user_capsule_toys_extra_name = user_capsule_toys_extra_name;
        }

        public String getUser_capsule_toys_extra_number() {
            return user_capsule_toys_extra_number;
        }

        public void setUser_capsule_toys_extra_number(String user_capsule_toys_extra_number) {
            this.user_capsule_toys_extra_number = user_capsule_toys_extra_number;
        }
    }
}
