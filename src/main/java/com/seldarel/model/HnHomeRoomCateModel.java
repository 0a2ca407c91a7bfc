/*
 * Holds categories under d.list, each with an id, a display name and a tag background string.
 * DBean and ListBean implement Serializable, so the category list can be written out and read back
 * whole by Java serialization. The outer class does not itself implement Serializable.
 */
package com.seldarel.model;

import java.io.Serializable;
import java.util.List;

/**
 * Party room categories shown as tabs on the party home: d.list, each with its id, its tab name
 * and the background of the tag that marks rooms of that category.
 */
public class HnHomeRoomCateModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {
        /**
         * DBean serializes only because ListBean and the stored List implementation are
         * serializable too, so any new nested type added here must also implement Serializable.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String party_category_id;
            private String party_name;
            /**
             * Passed on exactly as given, because nothing here checks or converts the background
             * value.
             */
            private String party_tag_bg;

            public String getParty_category_id() {
                return party_category_id;
            }

            public void setParty_category_id(String party_category_id) {
                this.party_category_id = party_category_id;
            }

            public String getParty_name() {
                return party_name;
            }

            public void setParty_name(String party_name) {
                this.party_name = party_name;
            }

            public String getParty_tag_bg() {
                return party_tag_bg;
            }

            public void setParty_tag_bg(String party_tag_bg) {
                this.party_tag_bg = party_tag_bg;
            }
        }
    }
}
