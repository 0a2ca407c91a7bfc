/*
 * Plain data holder for a quick-match reply: the body d carries two string ids, room_id and
 * room_user_id, filled from JSON keys of the same names. Both ids stay strings as sent, so callers
 * pass them on without parsing. d stays null if the reply has no d key.
 */
package com.bellenor.live.ui.chat.model;

import com.seldarel.model.BaseResponseModel;

import java.io.Serializable;

/**
 * Quick-match answer: the room the server picked for the user (d.room_id) and that room's owner
 * (d.room_user_id), which the caller then enters.
 */
public class HnQuickRoomModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {
        private String room_id;
        private String room_user_id;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_user_id() {
            return room_user_id;
        }

        public void setRoom_user_id(String room_user_id) {
            this.room_user_id = room_user_id;
        }
    }
}
