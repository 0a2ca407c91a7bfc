/*
 * Response wrapper for a waiting list (users, a count and a flag for the current user), read only
 * through getters.
 */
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
        private List<UserBean> list;
        /**
         * The count is a separate int and need not equal the list size; it reads 0 when absent.
         */
        private int wait_count;
        /**
         * Raw text; nothing here maps it to a boolean.
         */
        private String my_wait_flg;

        public List<UserBean> getList() {
            return list;
        }

        public int getWait_count() {
            return wait_count;
        }

        public String getMy_wait_flg() {
            return my_wait_flg;
        }

        /** 排麦中的用户 */
        public static class UserBean {
            private String user_id;
            private String user_nickname;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }
        }
    }
}
