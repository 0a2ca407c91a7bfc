/*
 * Carries the price details for one skill in d: the skill id and name, the price string with its
 * price id, the accompany type, the unit id and the technician level. All values are plain
 * strings, stored and returned without conversion, and d is null until setD assigns it.
 */
package com.seldarel.model;

public class HnSkillOrderGetPriceModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Plain holder with no parsing or validation, so any arithmetic on skill_price needs the
     * caller to parse the string first.
     */
    public static class DBean {

        /**
         * Each field stays null until its setter runs; nothing here fills in defaults.
         */
        private String skill_id;
        private String skill_price;
        private String skill_price_id;
        private String accompany_type;
        private String skill_unit_id;
        private String technician_level;

        private String skill_name;

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getSkill_price_id() {
            return skill_price_id;
        }

        public void setSkill_price_id(String skill_price_id) {
            this.skill_price_id = skill_price_id;
        }

        public String getSkill_id() {
            return skill_id;
        }

        public void setSkill_id(String skill_id) {
            this.skill_id = skill_id;
        }

        public String getSkill_price() {
            return skill_price;
        }

        public void setSkill_price(String skill_price) {
            this.skill_price = skill_price;
        }

        public String getAccompany_type() {
            return accompany_type;
        }

        public void setAccompany_type(String accompany_type) {
            this.accompany_type = accompany_type;
        }

        public String getSkill_unit_id() {
            return skill_unit_id;
        }

        public void setSkill_unit_id(String skill_unit_id) {
            this.skill_unit_id = skill_unit_id;
        }

        public String getTechnician_level() {
            return technician_level;
        }

        public void setTechnician_level(String technician_level) {
            this.technician_level = technician_level;
        }
    }
}
