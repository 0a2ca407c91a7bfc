/*
 * Holds a skill detail response: the inherited BaseResponseModel plus one payload object d, which
 * carries a profile's personal data, technician skill figures and a list of evaluation title
 * counts. Every value except say_hi_stay_duration is kept as a String, so callers must parse
 * numbers and flags themselves and handle null for any value never set. Nothing here validates or
 * derives values. Each getter returns exactly what the matching setter or constructor stored, and
 * list getters hand back the stored list object itself.
 */
package com.seldarel.model;

import java.util.List;

public class HnSkillDetailModel extends BaseResponseModel {
    /**
     * Payload object; it stays null until setD is called, so callers must check it before reading
     * any nested field.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Flat record of one profile together with its skill. Its fields are declared in two groups,
     * the second after the first run of accessors, but declaration order has no effect on
     * behaviour.
     */
    public static class DBean {
        private String user_birth;
        private String praise;
        /**
         * The only primitive field here. It defaults to 0 rather than null when never set, so a
         * zero cannot be told apart from a missing value.
         */
        private long say_hi_stay_duration;
        private String user_nobility_source;
        private String user_rich_level;
        private String user_charm_level;
        private String skill_single_unit;
        /**
         * A count held as text. Parse it before comparing, because string comparison orders "10"
         * before "9".
         */
        private String evaluate_count;
        private String user_city;

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public long getSay_hi_stay_duration() {
            return say_hi_stay_duration;
        }

        public void setSay_hi_stay_duration(long say_hi_stay_duration) {
            this.say_hi_stay_duration = say_hi_stay_duration;
        }

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }

        public String getUser_rich_level() {
            return user_rich_level;
        }

        public void setUser_rich_level(String user_rich_level) {
            this.user_rich_level = user_rich_level;
        }

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public String getSkill_single_unit() {
            return skill_single_unit;
        }

        public void setSkill_single_unit(String skill_single_unit) {
            this.skill_single_unit = skill_single_unit;
        }

        public String getEvaluate_count() {
            return evaluate_count;
        }

        public void setEvaluate_count(String evaluate_count) {
            this.evaluate_count = evaluate_count;
        }

        public String getUser_city() {
            return user_city;
        }

        public void setUser_city(String user_city) {
            this.user_city = user_city;
        }

        public String getTechnician_intro() {
            return technician_intro;
        }

        public void setTechnician_intro(String technician_intro) {
            this.technician_intro = technician_intro;
        }

        /**
         * Declared below its own accessors. Java resolves field names across the whole class body,
         * so this placement is legal and changes nothing.
         */
        private String technician_intro;
        private String user_gender;
        private String user_id;
        private String user_avatar;
        private String user_avatar_frame;
        private String user_nickname;
        /**
         * This flag and user_follow_flg are Strings, so how true and false are spelled is decided
         * by whoever sets them, not by this class.
         */
        private String user_online_flg;
        private String user_follow_flg;
        private String technician_screenshot;
        private String skill_name;
        private String technician_title;
        private String technician_coin;
        private String technician_score;
        private String technician_voice_intro;
        private String technician_voice_duration;
        private String technician_order_number;
        /**
         * Null until set. The getter returns this same list, so changes made through it are seen
         * by every holder of this DBean.
         */
        private List<EvaluateTitleListBean> evaluate_title_list;

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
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

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_online_flg() {
            return user_online_flg;
        }

        public void setUser_online_flg(String user_online_flg) {
            this.user_online_flg = user_online_flg;
        }

        public String getUser_follow_flg() {
            return user_follow_flg;
        }

        public void setUser_follow_flg(String user_follow_flg) {
            this.user_follow_flg = user_follow_flg;
        }


        public String getTechnician_screenshot() {
            return technician_screenshot;
        }

        public void setTechnician_screenshot(String technician_screenshot) {
            this.technician_screenshot = technician_screenshot;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getTechnician_title() {
            return technician_title;
        }

        public void setTechnician_title(String technician_title) {
            this.technician_title = technician_title;
        }

        public String getTechnician_coin() {
            return technician_coin;
        }

        public void setTechnician_coin(String technician_coin) {
            this.technician_coin = technician_coin;
        }

        public String getTechnician_score() {
            return technician_score;
        }

        public void setTechnician_score(String technician_score) {
            this.technician_score = technician_score;
        }

        public String getTechnician_voice_intro() {
            return technician_voice_intro;
        }

        public void setTechnician_voice_intro(String technician_voice_intro) {
            this.technician_voice_intro = technician_voice_intro;
        }

        public String getTechnician_voice_duration() {
            return technician_voice_duration;
        }

        public void setTechnician_voice_duration(String technician_voice_duration) {
            this.technician_voice_duration = technician_voice_duration;
        }

        public String getTechnician_order_number() {
            return technician_order_number;
        }

        public void setTechnician_order_number(String technician_order_number) {
            this.technician_order_number = technician_order_number;
        }

        public List<EvaluateTitleListBean> getEvaluate_title_list() {
            return evaluate_title_list;
        }

        public void setEvaluate_title_list(List<EvaluateTitleListBean> evaluate_title_list) {
            this.evaluate_title_list = evaluate_title_list;
        }

        /**
         * One evaluation title paired with how many times it was given; both values are strings.
         */
        public static class EvaluateTitleListBean {
            private String technician_evaluate_title_name;
            private String title_number;

            /**
             * Leaves both fields null. It has to be declared explicitly because declaring the
             * two-argument constructor removes Java's implicit no-argument one.
             */
            public EvaluateTitleListBean() {

            }

            /**
             * Stores name as the title and count as its number, for example ("Patient", "3"),
             * without checking either for null.
             */
            public EvaluateTitleListBean(String name, String count) {
                technician_evaluate_title_name = name;
                title_number = count;
            }

            public String getTechnician_evaluate_title_name() {
                return technician_evaluate_title_name;
            }

            public void setTechnician_evaluate_title_name(String technician_evaluate_title_name) {
                this.technician_evaluate_title_name = technician_evaluate_title_name;
            }

            public String getTitle_number() {
                return title_number;
            }

            public void setTitle_number(String title_number) {
                this.title_number = title_number;
            }
        }
    }
}
