/*
 * Reads the PK list response: d gives the rooms that can be invited as RoomBean entries and the
 * received invitations as HnRoomImPkEntity.DataBean, reusing the push entity's shape. With no
 * setters, values can only arrive by reflection, as field-based JSON parsing does.
 */
package com.bellenor.live.room.model.pk;

import com.bellenor.live.room.entity.HnRoomImPkEntity;
import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * 房间PK：可邀请的房间和收到的PK邀请
 */
public class HnRoomPkListModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<RoomBean> list;
        private List<HnRoomImPkEntity.DataBean> invites;

        public List<RoomBean> getList() {
            return list;
        }

        public List<HnRoomImPkEntity.DataBean> getInvites() {
            return invites;
        }
    }

    /**
     * Nested in the model rather than in DBean, so it is named HnRoomPkListModel.RoomBean.
     */
    public static class RoomBean {
        private String room_id;
        private String room_name;
        private String room_cover;

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_cover() {
            return room_cover;
        }
    }
}
