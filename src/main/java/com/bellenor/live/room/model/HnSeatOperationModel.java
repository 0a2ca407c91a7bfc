/*
 * Response wrapper with three text values (a live model, a seat number and a voice flag), reached
 * through getD().
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class HnSeatOperationModel extends BaseResponseModel {
    /**
     * Null when the reply has no body.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String live_model;
        /**
         * Seat number as text; parse it before using it as an index, and note that nothing here
         * says whether it counts from 0 or 1.
         */
        private String save_seat_number;
        private String seat_voice_flg;

        public String getLive_model() {
            return live_model;
        }

        public void setLive_model(String live_model) {
            this.live_model = live_model;
        }

        public String getSave_seat_number() {
            return save_seat_number;
        }

        public void setSave_seat_number(String save_seat_number) {
            this.save_seat_number = save_seat_number;
        }

        public String getSeat_voice_flg() {
            return seat_voice_flg;
        }

        public void setSeat_voice_flg(String seat_voice_flg) {
            this.seat_voice_flg = seat_voice_flg;
        }
    }
}
