/*
 * Holds four coin totals in d: total, today, yesterday and last week. Each is a long that reads as
 * 0 until set, so 0 cannot tell an unset value from a real zero.
 */
package com.seldarel.model;

public class HnRoomEarningsModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * A long leaves room past the int limit of 2147483647. None of the four values is checked
         * against the others, so total_coin is not forced to be at least today_coin.
         */
        private long total_coin;
        private long today_coin;
        private long yesterday_coin;
        private long last_week_coin;

        public long getTotal_coin() {
            return total_coin;
        }

        public void setTotal_coin(long total_coin) {
            this.total_coin = total_coin;
        }

        public long getToday_coin() {
            return today_coin;
        }

        public void setToday_coin(long today_coin) {
            this.today_coin = today_coin;
        }

        public long getYesterday_coin() {
            return yesterday_coin;
        }

        public void setYesterday_coin(long yesterday_coin) {
            this.yesterday_coin = yesterday_coin;
        }

        public long getLast_week_coin() {
            return last_week_coin;
        }

        public void setLast_week_coin(long last_week_coin) {
            this.last_week_coin = last_week_coin;
        }
    }
}
