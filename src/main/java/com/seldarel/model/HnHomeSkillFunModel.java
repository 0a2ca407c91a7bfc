/*
 * Models the reply as a two-level tree: d.list holds skill entries, and each skill holds its own
 * room_list of rooms with an id, a name and a cover. All values are Strings. All lists are plain
 * references that stay null until set, so each level needs its own null check.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Home page play-with sections: each item is a skill with the rooms shown in its banner. Its
 * ListBean is also the item type of both lists of HnHomeSkillFunNewModel.
 */
public class HnHomeSkillFunModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * list stays null when there is no section.
     */
    public static class DBean {

        /**
         * Readers walk d, then list, then each room_list, and a null at any level ends the walk,
         * so check each one before use.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One skill section; room_list feeds the banner (HnHomeBannerHolderView).
         */
        public static class ListBean {

            private String skill_id;
            private String skill_name;
            private String skill_icon;
            /**
             * Each skill owns its room list, and the setter keeps the caller's list reference, so
             * later edits to that list show up here.
             */
            private List<RoomListBean> room_list;

            public String getSkill_id() {
                return skill_id;
            }

            public void setSkill_id(String skill_id) {
                this.skill_id = skill_id;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public String getSkill_icon() {
                return skill_icon;
            }

            public void setSkill_icon(String skill_icon) {
                this.skill_icon = skill_icon;
            }

            public List<RoomListBean> getRoom_list() {
                return room_list;
            }

            public void setRoom_list(List<RoomListBean> room_list) {
                this.room_list = room_list;
            }

            /**
             * A room in the section banner; the banner shows room_cover.
             */
            public static class RoomListBean {

                private String room_id;
                private String room_name;
                /**
                 * Kept as a raw String and used as given, so a null or empty cover is not replaced
                 * here and the view supplies its own fallback.
                 */
                private String room_cover;

                public String getRoom_id() {
                    return room_id;
                }

                public void setRoom_id(String room_id) {
                    this.room_id = room_id;
                }

                public String getRoom_name() {
                    return room_name;
                }

                public void setRoom_name(String room_name) {
                    this.room_name = room_name;
                }

                public String getRoom_cover() {
                    return room_cover;
                }

                public void setRoom_cover(String room_cover) {
                    this.room_cover = room_cover;
                }
            }
        }
    }
}
