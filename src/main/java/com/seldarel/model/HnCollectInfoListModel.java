/*
 * Holds a detailed list response: CollectInfoDetail wraps a list of CollectInfo entries, each
 * carrying an id, title, purpose and a nested list of CollectInfoScene records. Each scene record
 * has a remark and a times string. Data flows from getD() to getList(), then per entry to
 * getCollect_info_scene(), and any level may be null when its key is missing.
 */
package com.seldarel.model;

import java.util.List;

public class HnCollectInfoListModel extends BaseResponseModel {

    private CollectInfoDetail d;

    public CollectInfoDetail getD() {
        return d;
    }

    public void setD(CollectInfoDetail d) {
        this.d = d;
    }

    /**
     * Only one field. getList returns the same list that was set, so callers share it.
     */
    public static class CollectInfoDetail{
        private List<CollectInfo> list;

        public List<CollectInfo> getList() {
            return list;
        }

        public void setList(List<CollectInfo> list) {
            this.list = list;
        }
    }

    /**
     * Shares its name and first two fields with HnCollectInfoCategoryModel.CollectInfo, and adds
     * purpose and scenes. The two classes are separate types and cannot be assigned to each other.
     */
    public static class CollectInfo{
        private String collect_info_id;
        private String collect_info_title;
        private String collect_info_purpose;
        /**
         * Each entry owns its own scene list, which may be null or empty, so guard before
         * iterating.
         */
        private List<CollectInfoScene> collect_info_scene;

        public String getCollect_info_id() {
            return collect_info_id;
        }

        public void setCollect_info_id(String collect_info_id) {
            this.collect_info_id = collect_info_id;
        }

        public String getCollect_info_title() {
            return collect_info_title;
        }

        public void setCollect_info_title(String collect_info_title) {
            this.collect_info_title = collect_info_title;
        }

        public String getCollect_info_purpose() {
            return collect_info_purpose;
        }

        public void setCollect_info_purpose(String collect_info_purpose) {
            this.collect_info_purpose = collect_info_purpose;
        }

        public List<CollectInfoScene> getCollect_info_scene() {
            return collect_info_scene;
        }

        public void setCollect_info_scene(List<CollectInfoScene> collect_info_scene) {
            this.collect_info_scene = collect_info_scene;
        }
    }

    /**
     * Both fields are Strings that are stored and returned without change.
     */
    public static class CollectInfoScene{
        private String collect_info_scene_remark;
        /**
         * A count or frequency kept as text; parse it before doing arithmetic and handle null.
         */
        private String collect_info_times;

        public String getCollect_info_scene_remark() {
            return collect_info_scene_remark;
        }

        public void setCollect_info_scene_remark(String collect_info_scene_remark) {
            this.collect_info_scene_remark = collect_info_scene_remark;
        }

        public String getCollect_info_times() {
            return collect_info_times;
        }

        public void setCollect_info_times(String collect_info_times) {
            this.collect_info_times = collect_info_times;
        }
    }
}
