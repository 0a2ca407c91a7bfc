/*
 * Holds a category list response: the nested CollectInfoCategory carries a list of id/title pairs,
 * a list of time-range strings and a content URL. Each list is returned as the same object that
 * was set, with no copying or checks.
 */
package com.seldarel.model;

import java.util.List;

public class HnCollectInfoCategoryModel extends BaseResponseModel {

    private CollectInfoCategory d;

    public CollectInfoCategory getD() {
        return d;
    }

    public void setD(CollectInfoCategory d) {
        this.d = d;
    }

    /**
     * Any of the three fields reads as null when its key is absent.
     */
    public static class CollectInfoCategory{
        private List<CollectInfo> list;
        /**
         * Plain strings. Their format is not defined in this code.
         */
        private List<String> time_range;

        public List<String> getTime_range() {
            return time_range;
        }

        public void setTime_range(List<String> time_range) {
            this.time_range = time_range;
        }

        public List<CollectInfo> getList() {
            return list;
        }

        public void setList(List<CollectInfo> list) {
            this.list = list;
        }

        private String content_url;

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }
    }

    /**
     * A different class from HnCollectInfoListModel.CollectInfo, even though the name is the same.
     * It has only the id and title, so importing the wrong nested class drops the other fields.
     */
    public static class CollectInfo{
        private String collect_info_id;
        private String collect_info_title;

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
    }
}
