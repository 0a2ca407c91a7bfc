/*
 * Read-only: there are no setters, so every value is filled by parsing. The nested ListBean
 * mirrors HnBillDetailModel.DBean field for field, so the list and the detail page show the same
 * values.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 金币账单列表（/user/profile/coinLog、/user/profile/technicianCoinLog，每页 20 条）：
 * d.list 每条含 log_id、标题、金币变动（带正负号）与时间。
 */
public class HnBillModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * Null when the reply has no list, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String log_id;
            private String title;
            /**
             * Signed text such as "+10" or "-5", so parse it as a number before adding amounts up.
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
}
