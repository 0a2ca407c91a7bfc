/*
 * Holds one list of log rows under d.list. Each row pairs a log id and a status with a user's
 * avatar, nickname, gender, number and id, plus a create time. Every value is a raw String, so the
 * caller parses the time and matches the status text itself. Nothing here pages or sorts, so the
 * rows keep the order they were given in.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 公会入会申请 / 退会记录（分页）。status: pass 审核通过, checking 待审核, not_pass 审核未通过, invalid 已失效;
 * exit_organization_log_create_time 为秒级时间戳。
 */
public class HnGuildJoinLogModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Null until set, so check it before iterating; the getter returns this same list and not
         * a copy, so edits through it change the model.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String log_id;
            /**
             * Match the status with the literal first, as in "pass".equals(status), so a null
             * status gives false instead of a NullPointerException.
             */
            private String status;
            private String user_avatar;
            private String user_nickname;
            private String user_gender;
            private String user_number;
            private String user_id;
            /**
             * Kept as a String, so parse it before any date use: Long.parseLong("12") gives 12,
             * but null or an empty string throws NumberFormatException.
             */
            private String exit_organization_log_create_time;

            public String getLog_id() {
                return log_id;
            }

            public void setLog_id(String log_id) {
                this.log_id = log_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getExit_organization_log_create_time() {
                return exit_organization_log_create_time;
            }

            public void setExit_organization_log_create_time(String exit_organization_log_create_time) {
                this.exit_organization_log_create_time = exit_organization_log_create_time;
            }
        }
    }
}
