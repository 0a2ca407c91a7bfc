/*
 * Holds a live-room income summary in d. The summary has day counts, a year-month label, dot
 * totals for all time, today, yesterday and the month, live durations for today and yesterday, and
 * a month_list of per-date dot entries. Every summary value is kept as text, while each month
 * entry pairs a long timestamp with a dot string. getMonth_list never returns null, unlike the
 * text getters.
 */
package com.seldarel.model;

import java.util.ArrayList;
import java.util.List;

public class HnLiveRoomIncomeModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Counts and totals are stored as strings exactly as given, so any sum or comparison must
         * parse them first.
         */
        private String online_day_number;
        private String accomplish_day_number;
        private String year_month;
        private String total_live_dot;
        private String today_live_dot;
        private String today_live_duration;
        private String yesterday_live_dot;
        private String yesterday_live_duration;
        private String month_total_dot;
        private List<MonthListBean> month_list;

        public String getOnline_day_number() {
            return online_day_number;
        }

        public void setOnline_day_number(String online_day_number) {
            this.online_day_number = online_day_number;
        }

        public String getAccomplish_day_number() {
            return accomplish_day_number;
        }

        public void setAccomplish_day_number(String accomplish_day_number) {
            this.accomplish_day_number = accomplish_day_number;
        }

        public String getYear_month() {
            return year_month;
        }

        public void setYear_month(String year_month) {
            this.year_month = year_month;
        }

        public String getTotal_live_dot() {
            return total_live_dot;
        }

        public void setTotal_live_dot(String total_live_dot) {
            this.total_live_dot = total_live_dot;
        }

        public String getToday_live_dot() {
            return today_live_dot;
        }

        public void setToday_live_dot(String today_live_dot) {
            this.today_live_dot = today_live_dot;
        }

        public String getToday_live_duration() {
            return today_live_duration;
        }

        public void setToday_live_duration(String today_live_duration) {
            this.today_live_duration = today_live_duration;
        }

        public String getYesterday_live_dot() {
            return yesterday_live_dot;
        }

        public void setYesterday_live_dot(String yesterday_live_dot) {
            this.yesterday_live_dot = yesterday_live_dot;
        }

        public String getYesterday_live_duration() {
            return yesterday_live_duration;
        }

        public void setYesterday_live_duration(String yesterday_live_duration) {
            this.yesterday_live_duration = yesterday_live_duration;
        }

        public String getMonth_total_dot() {
            return month_total_dot;
        }

        public void setMonth_total_dot(String month_total_dot) {
            this.month_total_dot = month_total_dot;
        }

        /**
         * The first time month_list is read while null, this creates and stores an empty
         * ArrayList, so callers can iterate or add without a null check. Items added to the
         * returned list stay in this object. A null passed to setMonth_list is replaced in the
         * same way on the next read.
         */
        public java.util.List<MonthListBean> getMonth_list() {
            if (month_list == null) {
                month_list = new ArrayList<>();
            }
            return month_list;
        }

        public void setMonth_list(java.util.List<MonthListBean> month_list) {
            this.month_list = month_list;
        }

        /**
         * One entry of month_list: a date as a long timestamp and its dot value as text.
         */
        public static class MonthListBean {

            /**
             * Defaults to 0 until it is set or passed to the two-argument constructor.
             */
            private long date_timestamp;
            private String dot;

            /**
             * Declaring the two-argument constructor removes Java's implicit no-argument one, so
             * this empty constructor keeps it possible to build an entry with no arguments.
             */
            public MonthListBean() {
            }

            /**
             * Builds a filled entry in one step, for example new MonthListBean(t, "12") with t a
             * timestamp.
             */
            public MonthListBean(long date_timestamp, String dot) {
                this.date_timestamp = date_timestamp;
                this.dot = dot;
            }

            public long getDate_timestamp() {
                return date_timestamp;
            }

            public void setDate_timestamp(long date_timestamp) {
                this.date_timestamp = date_timestamp;
            }

            public String getDot() {
                return dot;
            }

            public void setDot(String dot) {
                this.dot = dot;
            }
        }
    }
}
