package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class HnRoomMicSeatWaitModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
    }
}
