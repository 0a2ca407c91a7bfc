/*
 * Holds a response body d that splits entries into two lists, list_1 and list_2. Both lists reuse
 * the entry type nested in HnHomeSkillFunModel, so any change to that type reshapes both lists
 * here.
 */
package com.seldarel.model;

import java.util.List;

public class HnHomeSkillFunNewModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Each list stays null until its setter runs, so callers must check for null before
         * iterating.
         */
        private List<HnHomeSkillFunModel.DBean.ListBean> list_1;
        private List<HnHomeSkillFunModel.DBean.ListBean> list_2;

        public List<HnHomeSkillFunModel.DBean.ListBean> getList_1() {
            return list_1;
        }

        public void setList_1(List<HnHomeSkillFunModel.DBean.ListBean> list_1) {
            this.list_1 = list_1;
        }

        public List<HnHomeSkillFunModel.DBean.ListBean> getList_2() {
            return list_2;
        }

        public void setList_2(List<HnHomeSkillFunModel.DBean.ListBean> list_2) {
            this.list_2 = list_2;
        }
    }
}
