/*
 * Wraps a mic-operation response whose d reports one seat: its open_flg text and its seat_number.
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TtRoomMicOperateModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String open_flg;
        /**
         * seat_number is a primitive int, so it reads 0 when never set, while open_flg reads null.
         */
        private int seat_number;

        public String getOpen_flg() {
            return open_flg;
        }

        public void setOpen_flg(String open_flg) {
            this.open_flg = open_flg;
        }

        public int getSeat_number() {
            return seat_number;
        }

        public void setSeat_number(int seat_number) {
            this.seat_number = seat_number;
        }
    }
}
