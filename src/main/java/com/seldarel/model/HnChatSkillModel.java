/*
 * d holds only the visit_stat list, and each entry pairs a time with a text description.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 聊天页技师视角的金主信息：访问记录 visit_stat（time 为秒级时间戳，desc 为描述）。
 */
public class HnChatSkillModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * May be null or empty when the reply has no visits, so check it before listing.
         */
        private List<VisitStatBean> visit_stat;

        public List<VisitStatBean> getVisit_stat() {
            return visit_stat;
        }

        public void setVisit_stat(List<VisitStatBean> visit_stat) {
            this.visit_stat = visit_stat;
        }

        public static class VisitStatBean {
            /**
             * Seconds as a string: parse it to a long and multiply by 1000 for Java time APIs; for
             * example, "60" becomes 60000 ms.
             */
            private String time;
            private String desc;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
