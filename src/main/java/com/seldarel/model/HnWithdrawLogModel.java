/*
 * Read-only view of one withdraw log reply: d holds a DBean whose list holds ListBean rows. No
 * setters exist, so these fields are only filled by direct field writes, and getD(), getList() and
 * each row getter return null for missing parts.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 提现记录（每页 20 条）：d.list 每条含提现金额 cash、审核状态文字 status_text 与申请时间 create_time。
 */
public class HnWithdrawLogModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String cash;
            private String status_text;
            private String create_time;

            public String getCash() {
                return cash;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
