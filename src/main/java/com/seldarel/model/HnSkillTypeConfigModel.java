/*
 * Carries duration options per skill in d.list. Each skill row holds only its list of duration
 * choices, and each choice has a name, a price and a selection flag. Prices stay as strings, as
 * received, so any arithmetic needs parsing first. Missing lists are null.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 技能类型配置：每个技能的可选陪玩时长 accompany_duration（skill_unit_name 时长名, skill_price 价格, selected "Y" 为已选）。
 */
public class HnSkillTypeConfigModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A skill row here holds nothing but its duration options, so no field in this bean can
         * match the row to a skill.
         */
        public static class ListBean {
            private List<AccompanyDurationBean> accompany_duration;

            public List<AccompanyDurationBean> getAccompany_duration() {
                return accompany_duration;
            }

            public void setAccompany_duration(List<AccompanyDurationBean> accompany_duration) {
                this.accompany_duration = accompany_duration;
            }

            public static class AccompanyDurationBean {
                private String skill_unit_name;
                private String skill_price;
                /**
                 * Only "Y" means chosen. A test written as "Y".equals(selected) reads null or any
                 * other value as not chosen. Nothing here limits how many options in a row are
                 * "Y".
                 */
                private String selected;

                public String getSkill_unit_name() {
                    return skill_unit_name;
                }

                public void setSkill_unit_name(String skill_unit_name) {
                    this.skill_unit_name = skill_unit_name;
                }

                public String getSkill_price() {
                    return skill_price;
                }

                public void setSkill_price(String skill_price) {
                    this.skill_price = skill_price;
                }

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
