/*
 * Wraps the result of sending a room message: d carries seat and mode flags as strings, the pushed
 * message as an HnRoomImMsgEntity and a waiting count as a TtRoomWaitNumBean. Each value is a
 * plain reference returned as it was set, so any of them reads null when absent.
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;
import com.seldarel.bean.TtRoomWaitNumBean;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;

public class TtRoomSendMessageModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String auth_can_enter_seat;
        private String live_model;
        /**
         * Holds the whole HnRoomImMsgEntity rather than copies of its fields, so the message's
         * shape is set by that entity class.
         */
        private HnRoomImMsgEntity msg_push_data;
        /**
         * Although the name suggests a number, the type is TtRoomWaitNumBean, so reading the count
         * goes through that bean.
         */
        private TtRoomWaitNumBean new_wait_count;
        /**
         * This is a String, while TtRoomMicOperateModel keeps seat_number as an int, so matching
         * the two needs a conversion.
         */
        private String save_seat_number;
        private String seat_voice_flg;

        public String getAuth_can_enter_seat() {
            return auth_can_enter_seat;
        }

        public void setAuth_can_enter_seat(String auth_can_enter_seat) {
            this.auth_can_enter_seat = auth_can_enter_seat;
        }

        public String getLive_model() {
            return live_model;
        }

        public void setLive_model(String live_model) {
            this.live_model = live_model;
        }

        public HnRoomImMsgEntity getMsg_push_data() {
            return msg_push_data;
        }

        public void setMsg_push_data(HnRoomImMsgEntity msg_push_data) {
            this.msg_push_data = msg_push_data;
        }

        public TtRoomWaitNumBean getNew_wait_count() {
            return new_wait_count;
        }

        public void setNew_wait_count(TtRoomWaitNumBean new_wait_count) {
            this.new_wait_count = new_wait_count;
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
