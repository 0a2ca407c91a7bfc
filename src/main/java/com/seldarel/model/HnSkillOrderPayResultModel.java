/*
 * Holds the result of paying for a skill order in d: the released order's id plus two durations
 * kept as ints. d is null until setD assigns it.
 */
package com.seldarel.model;

public class HnSkillOrderPayResultModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Both durations are ints that read as 0 when never set, and nothing in this class gives
         * them a unit.
         */
        private int wait_accept_duration;
        private String user_release_order_id;
        private int wait_confirm_duration;

        public int getWait_accept_duration() {
            return wait_accept_duration;
        }

        public void setWait_accept_duration(int wait_accept_duration) {
            this.wait_accept_duration = wait_accept_duration;
        }

        public int getWait_confirm_duration() {
            return wait_confirm_duration;
        }

        public void setWait_confirm_duration(int wait_confirm_duration) {
            this.wait_confirm_duration = wait_confirm_duration;
        }

        public String getUser_release_order_id() {
            return user_release_order_id;
        }

        public void setUser_release_order_id(String user_release_order_id) {
            this.user_release_order_id = user_release_order_id;
        }
    }
}
