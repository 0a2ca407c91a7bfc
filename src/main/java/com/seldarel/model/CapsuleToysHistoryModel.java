/*
 * Reuses the play result's RewardBean for each entry's prizes. History and live results therefore
 * share one prize shape and can be shown by the same code. d holds a single list of entries, and
 * each entry has a display time, a category and its prizes.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Reply of /live/capsule_toys/ajaxRewardList: past plays with their prizes.
 */
public class CapsuleToysHistoryModel extends BaseResponseModel {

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
    }

    /**
     * One past play; this class is nested in the reply class itself, not inside DBean.
     */
    public static class ListBean {
        /**
         * Kept as a string, not a numeric timestamp, so it is shown as given.
         */
        private String show_time;
        private String category;
        /**
         * The prizes of this one play; null if the reply leaves the list out.
         */
        private List<CapsuleToysPlayResult.RewardBean> capsule_toys_start_result;

        public String getShow_time() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<CapsuleToysPlayResult.RewardBean> getCapsule_toys_start_result() {
            return capsule_toys_start_result;
        }

        public void setCapsule_toys_start_result(List<CapsuleToysPlayResult.RewardBean> capsule_toys_start_result) {
            this.capsule_toys_start_result = capsule_toys_start_result;
        }
    }
}
