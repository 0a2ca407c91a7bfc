/*
 * Parses the technician level reply into three separate lists under d: level definitions, upgrade
 * tasks and rule paragraphs. The lists are independent, and no field links a task to a level, so
 * any per-level grouping is done by the reader. All numbers, including levels, experience, ratios
 * and task counts, arrive as strings and must be parsed before any arithmetic. Any missing key
 * leaves its field null.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Play-with (technician) levels: every level, the tasks needed to move up, and the rules text.
 * HnSkillLevelDataModel regroups these lists per level.
 */
public class HnSkillLevelSuperData extends BaseResponseModel {

    /**
     * Null when the reply has no d. Every read of the lists goes through it, so check it first.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Every list stays null when the reply leaves it out.
     */
    public static class DBean {

        /**
         * Level rows come in the order the reply sends them, and nothing sorts them by
         * technician_level_level. Code that needs the next level should compare parsed level
         * numbers, not list positions.
         */
        private List<ListBean> list;
        /**
         * Tasks for moving up, kept apart from list; no field in these beans ties a task to a
         * level row.
         */
        private List<UpgradeTaskListBean> upgrade_task_list;
        /**
         * Rule paragraphs are kept in the order received, each a title with its body text.
         */
        private List<RuleBean> rule;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<UpgradeTaskListBean> getUpgrade_task_list() {
            return upgrade_task_list;
        }

        public void setUpgrade_task_list(List<UpgradeTaskListBean> upgrade_task_list) {
            this.upgrade_task_list = upgrade_task_list;
        }

        public List<RuleBean> getRule() {
            return rule;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        /**
         * One level: its number, name, the experience it needs and its share ratios.
         */
        public static class ListBean {

            /**
             * The level number is text. Integer.parseInt("3") gives 3, but a null or non-numeric
             * value throws, so guard it before parsing.
             */
            private String technician_level_level;
            private String technician_level_name;
            /**
             * The experience needed is also text, and comparing two of these as strings gives the
             * wrong order. For example, "900".compareTo("1000") is positive although 900 is less
             * than 1000.
             */
            private String technician_level_exp;
            private String technician_level_radio; // 分成比例
            private String technician_level_continue_radio; // 续单分成比例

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

        /**
         * A task towards the next level; complete_number of number done.
         */
        public static class UpgradeTaskListBean {

            private String technician_task_name;
            /**
             * The target and progress counts are strings. Progress for display is complete over
             * target, so "3" done of "5" gives 3/5. Guard a target of "0" before dividing.
             */
            private String technician_task_number;
            private String technician_task_complete_number;
            /**
             * Status is passed through as received and its values are not defined here, so readers
             * must compare it against the reply's own codes.
             */
            private String technician_task_status;

            public String getTechnician_task_name() {
                return technician_task_name;
            }

            public void setTechnician_task_name(String technician_task_name) {
                this.technician_task_name = technician_task_name;
            }

            public String getTechnician_task_number() {
                return technician_task_number;
            }

            public void setTechnician_task_number(String technician_task_number) {
                this.technician_task_number = technician_task_number;
            }

            public String getTechnician_task_complete_number() {
                return technician_task_complete_number;
            }

            public void setTechnician_task_complete_number(String technician_task_complete_number) {
                this.technician_task_complete_number = technician_task_complete_number;
            }

            public String getTechnician_task_status() {
                return technician_task_status;
            }

            public void setTechnician_task_status(String technician_task_status) {
                this.technician_task_status = technician_task_status;
            }
        }

        /**
         * One paragraph of the level rules.
         */
        public static class RuleBean {

            /**
             * Title and content are plain text; either may be null, and nothing here supplies a
             * default.
             */
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
