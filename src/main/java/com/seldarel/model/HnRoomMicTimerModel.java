/*
 * Wraps a mic-timer reply whose d carries one value, seat_number, as text.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomMicTimerModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Text, not an int; parse it before using it as a seat index, and expect null when it was
         * never set.
         */
        private String seat_number;

        public String getSeat_number() {
            return seat_number;
        }

        public void setSeat_number(String seat_number) {
            this.seat_number = seat_number;
        }
    }
}
