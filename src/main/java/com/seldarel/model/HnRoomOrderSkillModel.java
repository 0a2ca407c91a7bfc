/*
 * Carries a list of skills, each with an id, a name and a unit, inside the payload d of the shared
 * response base.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomOrderSkillModel extends BaseResponseModel {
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
         * There are only getters, so these fields are filled only by reflective deserialization
         * and callers cannot change them. A field is null when its key is absent.
         */
        public static class ListBean {
            private String skill_id;
            private String skill_name;
            private String skill_unit;

            public String getSkill_id() {
                return skill_id;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public String getSkill_unit() {
                return skill_unit;
            }
        }
    }
}
