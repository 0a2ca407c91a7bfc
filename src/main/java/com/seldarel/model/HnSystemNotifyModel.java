/*
 * Carries a page of system notices in d.list, with the same row shape as the system message reply
 * plus a target_id. Rows are filled only by deserialization, since every field except status lacks
 * a setter.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 系统通知: one page of the user's system notices.
 */
public class HnSystemNotifyModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * type: withdraw / withdraw_fail / recharge / image_check / organization_invite / general / love_wall;
         * status (guild invites): C 待处理, Y 已接受, N 已拒绝.
         */
        public static class ListBean {
            private String system_message_id;
            private String type;
            private String title;
            private String content;
            private String status;
            /**
             * target_id and target_url are independent strings. Either may be null, and nothing
             * here checks them.
             */
            private String target_id;
            private String target_url;
            private String create_time;

            public String getSystem_message_id() {
                return system_message_id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Lets a screen record a handled invite on the row it already holds, for example C
             * becoming Y after an accept. The change stays in this object.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public String getTarget_id() {
                return target_id;
            }

            public String getTarget_url() {
                return target_url;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
