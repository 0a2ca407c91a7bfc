/*
 * Holds the data for preparing an order: a DBean with user, skill and pricing fields plus three
 * lists. The lists are tied together only by id strings. Each SkillPriceBean names a skill_unit_id
 * and an accompany_type, which a caller can match against SkillUnitBean.skill_unit_id and
 * AccompanyTypeBean.id to find the price for a chosen pair. The select flags on AccompanyTypeBean
 * and SkillUnitBean are writable booleans that start false. Nothing here checks that the three
 * lists agree with each other.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The whole payload sits in the single field d, and getD returns null until setD is called or the
 * field is otherwise filled.
 */
public class HnOrderPrepareDetailModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Every scalar field here is a String, including numeric-looking ones such as technician_coin
     * and accept_minute, so any arithmetic on them needs a parse by the caller.
     */
    public static class DBean {

        private String duration_desc;
        private String skill_name;
        private String skill_single_unit;
        private String user_id;
        private String user_avatar;
        private String user_nickname;
        private String user_gender;
        private String user_number;
        private String technician_coin;
        private String accept_minute;
        private String user_phone;
        /**
         * Here accompany_type is a list of AccompanyTypeBean, while SkillPriceBean.accompany_type
         * is a single String; the two share a name but not a type.
         */
        private List<AccompanyTypeBean> accompany_type;
        /**
         * This top-level skill_unit list is separate from the skill_unit list held inside each
         * AccompanyTypeBean. The getters return the stored list itself, so changes made through
         * it, such as setSelect calls on its items, change this object.
         */
        private List<SkillUnitBean> skill_unit;
        private List<SkillPriceBean> skill_price;


        public String getDuration_desc() {
            return duration_desc;
        }

        public void setDuration_desc(String duration_desc) {
            this.duration_desc = duration_desc;
        }

        public List<AccompanyTypeBean> getAccompany_type() {
            return accompany_type;
        }

        public void setAccompany_type(List<AccompanyTypeBean> accompany_type) {
            this.accompany_type = accompany_type;
        }

        public List<SkillUnitBean> getSkill_unit() {
            return skill_unit;
        }

        public void setSkill_unit(List<SkillUnitBean> skill_unit) {
            this.skill_unit = skill_unit;
        }

        public List<SkillPriceBean> getSkill_price() {
            return skill_price;
        }

        public void setSkill_price(List<SkillPriceBean> skill_price) {
            this.skill_price = skill_price;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getAccept_minute() {
            return accept_minute;
        }

        public void setAccept_minute(String accept_minute) {
            this.accept_minute = accept_minute;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getSkill_single_unit() {
            return skill_single_unit;
        }

        public void setSkill_single_unit(String skill_single_unit) {
            this.skill_single_unit = skill_single_unit;
        }


        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public String getTechnician_coin() {
            return technician_coin;
        }

        public void setTechnician_coin(String technician_coin) {
            this.technician_coin = technician_coin;
        }


        /**
         * Each accompany type carries its own nested skill_unit list, so the SkillUnitBean type
         * appears both here and directly under DBean.
         */
        public static class AccompanyTypeBean {

            private String name;
            private String id;
            /**
             * select starts false on a new object and changes only through setSelect or whatever
             * fills the object.
             */
            private boolean select;
            private List<SkillUnitBean> skill_unit;

            public List<SkillUnitBean> getSkill_unit() {
                return skill_unit;
            }

            public void setSkill_unit(List<SkillUnitBean> skill_unit) {
                this.skill_unit = skill_unit;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

        }

        /**
         * Identified by skill_unit_id, the same key that SkillPriceBean.skill_unit_id holds.
         */
        public static class SkillUnitBean {

            private String skill_unit_id;
            private String skill_unit_name;
            private boolean select;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getSkill_unit_id() {
                return skill_unit_id;
            }

            public void setSkill_unit_id(String skill_unit_id) {
                this.skill_unit_id = skill_unit_id;
            }

            public String getSkill_unit_name() {
                return skill_unit_name;
            }

            public void setSkill_unit_name(String skill_unit_name) {
                this.skill_unit_name = skill_unit_name;
            }

        }

        /**
         * One price row is selected by the pair skill_unit_id and accompany_type, for example unit
         * id "2" with accompany type "1". Its skill_price holds the price as text, not as a
         * number.
         */
        public static class SkillPriceBean {

            private String skill_unit_id;
            private String accompany_type;
            private String skill_price;
            private String skill_price_id;

            public String getSkill_price_id() {
                return skill_price_id;
            }

            public void setSkill_price_id(String skill_price_id) {
                this.skill_price_id = skill_price_id;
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

            public String getSkill_price() {
                return skill_price;
            }

            public void setSkill_price(String skill_price) {
                this.skill_price = skill_price;
            }
        }
    }
}
