/*
 * Holds a price list response in which d is a list of levels rather than a single object. Each
 * level carries selection and availability flags and a list of prices per accompany type. All
 * values are strings, so flags and prices need parsing by the caller. d and each price_list stay
 * null unless set.
 */
package com.seldarel.model;

import java.util.List;

public class HnSkillLevelPriceModel extends BaseResponseModel {

    /**
     * A list here, unlike the single DBean in the other response models of this package. It is
     * null if never set, so iterate only after a null check.
     */
    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    public static class DBean {
        private String technician_level_level;
        private String technician_level_name;
        /**
         * is_selected and can_use are string flags; their encoding is set by the data source and
         * is not checked here.
         */
        private String is_selected;
        private String can_use;
        private List<PriceListBean> price_list;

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

        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public String getCan_use() {
            return can_use;
        }

        public void setCan_use(String can_use) {
            this.can_use = can_use;
        }

        public List<PriceListBean> getPrice_list() {
            return price_list;
        }

        public void setPrice_list(List<PriceListBean> price_list) {
            this.price_list = price_list;
        }

        /**
         * One price row. skill_price is text, so arithmetic or comparison needs parsing first;
         * skill_unit_name is kept apart from the price.
         */
        public static class PriceListBean {
            private String accompany_type;
            private String skill_price;
            private String skill_unit_name;

            public String getAccompany_type() {
                return accompany_type;
            }

            public void setAccompany_type(String accompany_type) {
                this.accompany_type = accompany_type;
            }

            public String getSkill_price() {
                return skill_price;
            }

            public void setSkill_price(String skill_price) {
                this.skill_price = skill_price;
            }

            public String getSkill_unit_name() {
                return skill_unit_name;
            }

            public void setSkill_unit_name(String skill_unit_name) {
                this.skill_unit_name = skill_unit_name;
            }
        }
    }
}
