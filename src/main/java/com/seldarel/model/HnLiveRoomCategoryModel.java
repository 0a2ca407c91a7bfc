/*
 * Holds categories under d.list as id and name pairs. Both nested classes implement Serializable,
 * so a DBean can be written out and read back whole. The outer model does not itself implement
 * Serializable.
 */
package com.seldarel.model;

import java.io.Serializable;
import java.util.List;

/**
 * Live-room categories shown as tabs on the live home tab: d.list, each with its id and name. The
 * DBean is cached in Hawk under "Home_Live_Cate", hence Serializable.
 */
public class HnLiveRoomCategoryModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * Kept as text, so "3" and "03" count as different ids; match tabs with equals on the
             * exact string.
             */
            private String category_id;
            private String category_name;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
        }
    }
}
