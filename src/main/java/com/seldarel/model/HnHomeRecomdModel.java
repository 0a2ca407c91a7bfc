/*
 * Holds a recommendation response. The outer model adds a d payload and a string r, and DBean
 * groups three lists: one of its own TopListBean rows and two whose row types come from
 * HnHomeCateRoomModel and HnHomeUserAtPlayModel. All lists are stored and returned as given, with
 * no empty-list default, so each can be null.
 */
package com.seldarel.model;

import java.util.List;

public class HnHomeRecomdModel extends BaseResponseModel {

    private DBean d;
    /**
     * r is a plain string with its own getter and setter; nothing in this class reads it.
     */
    private String r;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public static class DBean {
        private List<TopListBean> top_list;
        /**
         * Row types are borrowed from other models, so those classes decide what each entry here
         * holds; a change there changes this list too.
         */
        private List<HnHomeCateRoomModel.DBean.ListBean> recommend_list;
        private List<HnHomeUserAtPlayModel.DBean.ListBean> user_room_list;

        public List<TopListBean> getTop_list() {
            return top_list;
        }

        public void setTop_list(List<TopListBean> top_list) {
            this.top_list = top_list;
        }

        public List<HnHomeCateRoomModel.DBean.ListBean> getRecommend_list() {
            return recommend_list;
        }

        public void setRecommend_list(List<HnHomeCateRoomModel.DBean.ListBean> recommend_list) {
            this.recommend_list = recommend_list;
        }

        public List<HnHomeUserAtPlayModel.DBean.ListBean> getUser_room_list() {
            return user_room_list;
        }

        public void setUser_room_list(List<HnHomeUserAtPlayModel.DBean.ListBean> user_room_list) {
            this.user_room_list = user_room_list;
        }

        /**
         * Five strings with no logic. target_type, page_id and category_id are raw strings, and
         * nothing here checks which of them are filled in together.
         */
        public static class TopListBean {
            private String icon;
            private String target_type;
            private String page_id;
            private String category_id;
            private String gif_url;

            public String getPage_id() {
                return page_id;
            }

            public void setPage_id(String page_id) {
                this.page_id = page_id;
            }

            public String getGif_url() {
                return gif_url;
            }

            public void setGif_url(String gif_url) {
                this.gif_url = gif_url;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTarget_type() {
                return target_type;
            }

            public void setTarget_type(String target_type) {
                this.target_type = target_type;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }
        }
    }
}
