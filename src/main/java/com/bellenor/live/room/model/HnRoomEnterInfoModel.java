/*
 * Response wrapper whose body pairs an HnRoomImMsgEntity with a text flag, read as
 * getD().getMsg_push_dataX() and getD().getSend_flgX().
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;

public class HnRoomEnterInfoModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Null when absent; nothing here creates an empty entity.
         */
        private HnRoomImMsgEntity msg_push_dataX;
        /**
         * Flag kept as raw text; nothing here interprets its values.
         */
        private String send_flgX;

        public HnRoomImMsgEntity getMsg_push_dataX() {
            return msg_push_dataX;
        }

        public void setMsg_push_dataX(HnRoomImMsgEntity msg_push_dataX) {
            this.msg_push_dataX = msg_push_dataX;
        }

        public String getSend_flgX() {
            return send_flgX;
        }

        public void setSend_flgX(String send_flgX) {
            this.send_flgX = send_flgX;
        }
    }
}
