/*
 * Response wrapper whose body type comes from HnRoomImPkEntity, so both sources yield the same
 * DataBean shape.
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.room.entity.HnRoomImPkEntity;

/**
 * Reply of /room/pk/info and the accepted-invite push: the running PK between two rooms.
 */
public class HnAcceptPkInviteModel extends BaseResponseModel {
    /**
     * Null when there is no body.
     */
    private HnRoomImPkEntity.DataBean d;

    public HnRoomImPkEntity.DataBean getD() {
        return d;
    }

    public void setD(HnRoomImPkEntity.DataBean d) {
        this.d = d;
    }
}
