/*
 * Reply to taking an order. d pairs the order's state label with its deadline.
 */
package com.seldarel.model;


/**
 * 抢单结果：status 为订单状态文案，countdown 为服务截止时间（秒级时间戳）。
 */
public class HnAcceptOrderModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String status;
        /**
         * In seconds, not milliseconds, so multiply by 1000 before comparing with
         * System.currentTimeMillis(); for example, 60 seconds is 60000 ms.
         */
        private long countdown;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getCountdown() {
            return countdown;
        }

        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }
    }
}
