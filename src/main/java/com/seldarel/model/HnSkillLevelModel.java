/*
 * Holds a skill level response whose payload d pairs the current user's level progress with a list
 * of level definitions. UserLevelBean keeps the user's level, current experience, level experience
 * and level name as strings. Each ListBean describes one level by number, name, experience and two
 * radio values. Nothing here compares or computes across them, so callers showing progress must
 * parse the strings themselves.
 */
package com.seldarel.model;

import java.util.List;

public class HnSkillLevelModel extends BaseResponseModel {

    /**
     * Null until set; guard it before calling getD().getList().
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private UserLevelBean user_level;
        /**
         * Level entries; null if never set. Unlike the list in HnSkillMyTaskModel, it is not
         * created on first read.
         */
        private List<ListBean> list;

        public UserLevelBean getUser_level() {
            return user_level;
        }

        public void setUser_level(UserLevelBean user_level) {
            this.user_level = user_level;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Progress of the current user, held as text. The level number and both experience values
         * need parsing before any arithmetic.
         */
        public static class UserLevelBean {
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
         * One level entry. technician_level_level is the level number as a string, so sort by the
         * parsed value, not the text, to keep "10" after "9".
         */
        public static class ListBean {
            private String technician_level_level;
            private String technician_level_name;
            private String technician_level_exp;
            /**
             * Both radio fields are plain strings with no range check here. Whatever scale they
             * use is fixed by whoever supplies them.
             */
            private String technician_level_radio;
            private String technician_level_continue_radio;

            public String getTechnician_level_level() {
                return technician_level_level;
            }

            public void setTechnician_level_level(String technician_level_level) {
                this.technician_level_level = technician_level_level;
            }

            public String getTechnician_level_name() {
                return technician_level_name;
            }

            public void setTechnician_level_name(String technician_level_name) {
                this.technician_level_name = technician_level_name;
            }

            public String getTechnician_level_exp() {
                return technician_level_exp;
            }

            public void setTechnician_level_exp(String technician_level_exp) {
                this.technician_level_exp = technician_level_exp;
            }

            public String getTechnician_level_radio() {
                return technician_level_radio;
            }

            public void setTechnician_level_radio(String technician_level_radio) {
                this.technician_level_radio = technician_level_radio;
            }

            public String getTechnician_level_continue_radio() {
                return technician_level_continue_radio;
            }

            public void setTechnician_level_continue_radio(String technician_level_continue_radio) {
                this.technician_level_continue_radio = technician_level_continue_radio;
            }
        }
    }
}
