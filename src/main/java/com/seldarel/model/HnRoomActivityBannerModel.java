/*
 * Holds a room activity banner reply: the response wrapper carries d, d carries a list of
 * activities, and each activity has an id, a name, a target category id with its target info, and
 * a share flag, all as text.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomActivityBannerModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * The getter returns the same reference that was set and null when it was never set; check
         * it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String activity_id;
            private String activity_name;
            /**
             * Paired by name with activity_target_info; both are plain text, and nothing here ties
             * one value to the other.
             */
            private String activity_target_category_id;
            private String activity_target_info;
            /**
             * A text flag; no value is checked here, so null or unexpected text reaches the reader
             * as it is.
             */
            private String share_flg;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public String getActivity_target_category_id() {
                return activity_target_category_id;
            }

            public void setActivity_target_category_id(String activity_target_category_id) {
                this.activity_target_category_id = activity_target_category_id;
            }

            public String getActivity_target_info() {
                return activity_target_info;
            }

            public void setActivity_target_info(String activity_target_info) {
                this.activity_target_info = activity_target_info;
            }

            public String getShare_flg() {
                return share_flg;
            }

            public void setShare_flg(String share_flg) {
                this.share_flg = share_flg;
            }
        }
    }
}
