/*
 * Holds an organization rights response in three levels: payload d, a list of level entries, and
 * under each level a list of rule entries. Levels and rules carry only strings, including their
 * value fields. There is no logic beyond getters and setters, so any list or string may be null
 * when absent, and order is whatever order was stored.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 公会权益
 */
public class HnGuildRightsModel extends BaseResponseModel {

    /**
     * Null until assigned, so callers must check getD() before reading the level list.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Level entries in stored order. The list is null, not empty, when nothing was assigned.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String organization_level_name;
            /**
             * Kept as a String, so sorting levels by it needs parsing first. Compared as strings,
             * "10" sorts before "9".
             */
            private String organization_level_value;
            private String organization_level_img;
            private String organization_level_icon;
            private String organization_level_flow;
            /**
             * Each level owns its own rule list. It stays null when never assigned, since nothing
             * substitutes an empty list.
             */
            private List<RuleBean> rule;

            public String getOrganization_level_name() {
                return organization_level_name;
            }

            public void setOrganization_level_name(String organization_level_name) {
                this.organization_level_name = organization_level_name;
            }

            public String getOrganization_level_value() {
                return organization_level_value;
            }

            public void setOrganization_level_value(String organization_level_value) {
                this.organization_level_value = organization_level_value;
            }

            public String getOrganization_level_img() {
                return organization_level_img;
            }

            public void setOrganization_level_img(String organization_level_img) {
                this.organization_level_img = organization_level_img;
            }

            public String getOrganization_level_icon() {
                return organization_level_icon;
            }

            public void setOrganization_level_icon(String organization_level_icon) {
                this.organization_level_icon = organization_level_icon;
            }

            public String getOrganization_level_flow() {
                return organization_level_flow;
            }

            public void setOrganization_level_flow(String organization_level_flow) {
                this.organization_level_flow = organization_level_flow;
            }

            public List<RuleBean> getRule() {
                return rule;
            }

            public void setRule(List<RuleBean> rule) {
                this.rule = rule;
            }

            /**
             * One rule under a level. Its level value is also a String, so the same
             * parse-before-compare rule applies, and nothing in the code links it numerically to
             * the parent level's value.
             */
            public static class RuleBean {
                private String organization_level_rule_name;
                private String organization_level_rule_level_value;
                private String organization_level_rule_icon;
                private String organization_level_rule_desc;

                public String getOrganization_level_rule_name() {
                    return organization_level_rule_name;
                }

                public void setOrganization_level_rule_name(String organization_level_rule_name) {
                    this.organization_level_rule_name = organization_level_rule_name;
                }

                public String getOrganization_level_rule_level_value() {
                    return organization_level_rule_level_value;
                }

                public void setOrganization_level_rule_level_value(String organization_level_rule_level_value) {
                    this.organization_level_rule_level_value = organization_level_rule_level_value;
                }

                public String getOrganization_level_rule_icon() {
                    return organization_level_rule_icon;
                }

                public void setOrganization_level_rule_icon(String organization_level_rule_icon) {
                    this.organization_level_rule_icon = organization_level_rule_icon;
                }

                /**
                 * Returned as stored, with no fallback for null.
                 */
                public String getOrganization_level_rule_desc() {
                    return organization_level_rule_desc;
                }

                public void setOrganization_level_rule_desc(String organization_level_rule_desc) {
                    this.organization_level_rule_desc = organization_level_rule_desc;
                }
            }
        }
    }
}
