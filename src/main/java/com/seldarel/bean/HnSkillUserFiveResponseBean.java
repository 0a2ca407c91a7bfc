/*
 * Holds the server's answer after the switch is toggled. d is the only payload; c and m come from
 * the base envelope.
 */
package com.seldarel.bean;

import com.seldarel.model.BaseResponseModel;

/**
 * Reply of the quick-response switch: five_response_flg is the technician's new state, "Y" when
 * he promises to answer orders within five minutes, "N" when not.
 */
public class HnSkillUserFiveResponseBean extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Holds "Y" or "N" as text rather than a boolean, so check it with equals and not with ==.
         */
        private String five_response_flg;

        public String getFive_response_flg() {
            return five_response_flg;
        }

        public void setFive_response_flg(String five_response_flg) {
            this.five_response_flg = five_response_flg;
        }
    }
}
