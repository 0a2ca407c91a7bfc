/*
 * Holds a response whose payload is one room id plus a list of ListBean rows, each describing a
 * user with one skill offering and its pricing fields. The outer model wraps a DBean, which stores
 * the list as given, so it is null until set. Each ListBean is plain getters and setters.
 * skill_single_unit is the one field that starts as an empty string instead of null.
 */
package com.seldarel.model;

import java.util.List;

public class HnHomeManitoModel extends BaseResponseModel {


    /**
     * getD returns null until setD is called, so read the list through a null-checked DBean.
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
         * A single room id kept apart from the list; nothing in this class ties it to any
         * particular ListBean.
         */
        private String technician_recommend_room_id;
        /**
         * Returned by reference with no lazy default, so it is null if never set. This differs
         * from the seat lists in HnHomeFollowModel, which build an empty list on read.
         */
        private List<ListBean> list;

        public String getTechnician_recommend_room_id() {
            return technician_recommend_room_id;
        }

        public void setTechnician_recommend_room_id(String technician_recommend_room_id) {
            this.technician_recommend_room_id = technician_recommend_room_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String technician_cover;
            /**
             * Defaults to "", so a new row whose setter is never called reads back as empty rather
             * than null. Concatenating it then adds nothing instead of the text "null". Calling
             * setSkill_single_unit(null) still stores null and removes that guarantee.
             */
            private String skill_single_unit = "";
            /**
             * Held as a string, so a caller needing a number must parse it and handle null or
             * non-numeric text.
             */
            private String technician_voice_duration;
            private String technician_voice_intro;
            private String technician_intro;
            private String technician_id;
            private String skill_name;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            private String user_id;
            /**
             * user_enter_room_id pairs with user_enter_room_show_flg, a raw flag string; no method
             * here says which of its values mean shown.
             */
            private String user_enter_room_id;
            private String user_enter_room_show_flg;
            private String technician_skill_id;
            /**
             * Held as a string like the other numeric-looking fields; parse it before doing
             * arithmetic, and expect null when it was never set.
             */
            private String technician_coin;

            public String getTechnician_cover() {
                return technician_cover;
            }

            public void setTechnician_cover(String technician_cover) {
                this.technician_cover = technician_cover;
            }

            /**
             * Returns whatever is stored: "" by default, or any value passed to the setter,
             * including null.
             */
            public String getSkill_single_unit() {
                return this.skill_single_unit;
            }

            public void setSkill_single_unit(String unit) {
                this.skill_single_unit = unit;
            }

            public String getTechnician_coin() {
                return technician_coin;
            }

            public void setTechnician_coin(String technician_coin) {
                this.technician_coin = technician_coin;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_enter_room_id() {
                return user_enter_room_id;
            }

            public void setUser_enter_room_id(String user_enter_room_id) {
                this.user_enter_room_id = user_enter_room_id;
            }

            public String getUser_enter_room_show_flg() {
                return user_enter_room_show_flg;
            }

            public void setUser_enter_room_show_flg(String user_enter_room_show_flg) {
                this.user_enter_room_show_flg = user_enter_room_show_flg;
            }

            public String getTechnician_skill_id() {
                return technician_skill_id;
            }

            public void setTechnician_skill_id(String technician_skill_id) {
                this.technician_skill_id = technician_skill_id;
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

            public String getTechnician_intro() {
                return technician_intro;
            }

            public void setTechnician_intro(String technician_intro) {
                this.technician_intro = technician_intro;
            }

            public String getTechnician_id() {
                return technician_id;
            }

            public void setTechnician_id(String technician_id) {
                this.technician_id = technician_id;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }
        }
    }
}
