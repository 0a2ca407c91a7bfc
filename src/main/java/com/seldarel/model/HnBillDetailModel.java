/*
 * The same four fields as one entry of the bill list, read here for a single record. There are no
 * setters, so the values come only from parsing the reply.
 */
package com.seldarel.model;

/**
 * 金币账单详情（/user/profile/coinLogDetail、/user/profile/technicianCoinLogDetail）：一笔流水的标题、
 * 金币变动与时间。
 */
public class HnBillDetailModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String log_id;
        private String title;
        /**
         * Kept as text with its sign, so it can be shown as given; parse it before doing any math.
         */
        private String coin;
        private String create_time;

        public String getLog_id() {
            return log_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoin() {
            return coin;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
