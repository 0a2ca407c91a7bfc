/*
 * Holds a personal statistics response. Its payload d gathers service counts, dot totals by day
 * and week, overall user and order counts, the technician's level progress and a list of titled
 * links. Each scalar is a string, so comparing week_dot with last_week_dot needs both parsed
 * first. TechnicianUserLevelBean has the same four fields as UserLevelBean in HnSkillLevelModel,
 * but it is a separate type, so one cannot be assigned to the other.
 */
package com.seldarel.model;

import java.util.List;

public class HnSkillMyInfoModel extends BaseResponseModel{

    /**
     * Null until set; check it before reading any statistic.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String total_service;
        private String week_service;
        private String week_add;
        private String today_dot;
        /**
         * Paired with last_week_dot. Any change between the weeks must be computed outside this
         * class after parsing: "120" and "80" give 40.
         */
        private String week_dot;
        private String last_week_dot;
        private TechnicianUserLevelBean technician_user_level;
        private String total_user_number;
        private String total_order_number;
        private String user_technician_total_dot;
        /**
         * A single link string kept apart from url_list; nothing here ties the two together.
         */
        private String rule_href;
        /**
         * Holds RuleListBean items and is null until setUrl_list is called. Its getter returns the
         * stored list, not a copy.
         */
        private List<RuleListBean> url_list;

        public String getTotal_service() {
            return total_service;
        }

        public void setTotal_service(String total_service) {
            this.total_service = total_service;
        }

        public String getWeek_service() {
            return week_service;
        }

        public void setWeek_service(String week_service) {
            this.week_service = week_service;
        }

        public String getWeek_add() {
            return week_add;
        }

        public void setWeek_add(String week_add) {
            this.week_add = week_add;
        }

        public List<RuleListBean> getUrl_list() {
            return url_list;
        }

        public void setUrl_list(List<RuleListBean> url_list) {
            this.url_list = url_list;
        }

        public String getToday_dot() {
            return today_dot;
        }

        public void setToday_dot(String today_dot) {
            this.today_dot = today_dot;
        }

        public String getWeek_dot() {
            return week_dot;
        }

        public void setWeek_dot(String week_dot) {
            this.week_dot = week_dot;
        }

        public String getLast_week_dot() {
            return last_week_dot;
        }

        public void setLast_week_dot(String last_week_dot) {
            this.last_week_dot = last_week_dot;
        }

        public TechnicianUserLevelBean getTechnician_user_level() {
            return technician_user_level;
        }

        public void setTechnician_user_level(TechnicianUserLevelBean technician_user_level) {
            this.technician_user_level = technician_user_level;
        }

        public String getTotal_user_number() {
            return total_user_number;
        }

        public void setTotal_user_number(String total_user_number) {
            this.total_user_number = total_user_number;
        }

        public String getTotal_order_number() {
            return total_order_number;
        }

        public void setTotal_order_number(String total_order_number) {
            this.total_order_number = total_order_number;
        }

        public String getUser_technician_total_dot() {
            return user_technician_total_dot;
        }

        public void setUser_technician_total_dot(String user_technician_total_dot) {
            this.user_technician_total_dot = user_technician_total_dot;
        }

        public String getRule_href() {
            return rule_href;
        }

        public void setRule_href(String rule_href) {
            this.rule_href = rule_href;
        }

        /**
         * Level progress nested in the statistics. All four values are strings with no checks,
         * stored exactly as set.
         */
        public static class TechnicianUserLevelBean {
            private String technician_user_level;
            private String technician_user_exp;
            private String technician_level_exp;
            private String technician_level_name;

            public String getTechnician_user_level() {
                return technician_user_level;
            }

            public void setTechnician_user_level(String technician_user_level) {
                this.technician_user_level = technician_user_level;
            }

            public String getTechnician_user_exp() {
                return technician_user_exp;
            }

            public void setTechnician_user_exp(String technician_user_exp) {
                this.technician_user_exp = technician_user_exp;
            }

            public String getTechnician_level_exp() {
                return technician_level_exp;
            }

            public void setTechnician_level_exp(String technician_level_exp) {
                this.technician_level_exp = technician_level_exp;
            }

            public String getTechnician_level_name() {
                return technician_level_name;
            }

            public void setTechnician_level_name(String technician_level_name) {
                this.technician_level_name = technician_level_name;
            }
        }

        /**
         * One title and its url, both stored as given without validation.
         */
        public static class RuleListBean {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
