/*
 * Holds the response for a binding prompt: the nested DBean carries a caption string and a list of
 * category entries, and each entry is a ListBean of four string fields. Callers reach the data
 * through getD() and then the DBean getters. Nothing is computed or checked, so each value is
 * exactly what was set, and any field never filled reads as null.
 */
package com.seldarel.model;

import java.util.List;

public class BidingRuleModel extends BaseResponseModel {


    /**
     * d : {"caption":"你确定要绑定吗？","intimacy_categorys":[{"intimacy_category_declaration":"说明","intimacy_category_icon_1":"图标","intimacy_category_id":"分类ID","intimacy_category_name":"分类名字"}]}
     */

    private DBean d;

    /**
     * Returns null until setD runs or the payload fills d, so callers must check it before reading
     * the caption or the category list.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * caption : 你确定要绑定吗？
         * intimacy_categorys : [{"intimacy_category_declaration":"说明","intimacy_category_icon_1":"图标","intimacy_category_id":"分类ID","intimacy_category_name":"分类名字"}]
         */

        private String caption;
        /**
         * No copy is made in either direction: getIntimacy_categorys hands back this same list
         * object, so changes made through it show up here. It is null when the key is absent, and
         * an empty list means there are no categories to show.
         */
        private List<ListBean> intimacy_categorys;

        public List<ListBean> getIntimacy_categorys() {
            return intimacy_categorys;
        }

        public void setIntimacy_categorys(List<ListBean> intimacy_categorys) {
            this.intimacy_categorys = intimacy_categorys;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

    }

    /**
     * Declared directly inside BidingRuleModel rather than inside DBean, yet it is the element
     * type of DBean's category list. Every field is a String, the id included, so compare ids with
     * equals and not ==.
     */
    public static class ListBean {
        /**
         * intimacy_category_declaration : 说明
         * intimacy_category_icon_1 : 图标
         * intimacy_category_id : 分类ID
         * intimacy_category_name : 分类名字
         */

        private String intimacy_category_id;
        private String intimacy_category_name;
        /**
         * The trailing _1 is part of the key name in the sample payload, so keep it as written.
         */
        private String intimacy_category_icon_1;
        private String intimacy_category_declaration;

        public String getIntimacy_category_id() {
            return intimacy_category_id;
        }

        public void setIntimacy_category_id(String intimacy_category_id) {
            this.intimacy_category_id = intimacy_category_id;
        }

        public String getIntimacy_category_name() {
            return intimacy_category_name;
        }

        public void setIntimacy_category_name(String intimacy_category_name) {
            this.intimacy_category_name = intimacy_category_name;
        }

        public String getIntimacy_category_icon_1() {
            return intimacy_category_icon_1;
        }

        public void setIntimacy_category_icon_1(String intimacy_category_icon_1) {
            this.intimacy_category_icon_1 = intimacy_category_icon_1;
        }

        public String getIntimacy_category_declaration() {
            return intimacy_category_declaration;
        }

        public void setIntimacy_category_declaration(String intimacy_category_declaration) {
            this.intimacy_category_declaration = intimacy_category_declaration;
        }
    }
}
