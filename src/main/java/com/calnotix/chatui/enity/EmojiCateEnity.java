/*
 * Models a response whose payload is a list of expression entries, each with its own id, name,
 * static and animated image, plus its category's id, name and image. The outer class wraps the
 * payload in d, and d's list holds the entries, so reading them goes through getD().getList().
 * Either level may be null when unset.
 */
package com.calnotix.chatui.enity;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * Inherits whatever common response fields BaseResponseModel declares; this class adds only the
 * payload d.
 */
public class EmojiCateEnity extends BaseResponseModel {

    /**
     * Stays null until setD or a deserializer fills it, so getD() can return null.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * An unset list is null rather than empty, so iterating it needs a null check first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One expression entry. Every attribute, ids included, is a String, and each entry repeats
         * its category's id, name and image rather than pointing to a shared category object.
         * Grouping entries by category therefore means comparing expression_category_id values.
         */
        public static class ListBean {

            private String expression_id;
            private String expression_name;
            /**
             * Static and animated images are separate fields, and either may be null on its own.
             */
            private String expression_image;
            private String expression_gif_image;
            private String expression_category_id;
            private String expression_category_name;
            private String expression_category_image;

            public String getExpression_id() {
                return expression_id;
            }

            public void setExpression_id(String expression_id) {
                this.expression_id = expression_id;
            }

            public String getExpression_name() {
                return expression_name;
            }

            public void setExpression_name(String expression_name) {
                this.expression_name = expression_name;
            }

            public String getExpression_image() {
                return expression_image;
            }

            public void setExpression_image(String expression_image) {
                this.expression_image = expression_image;
            }

            public String getExpression_gif_image() {
                return expression_gif_image;
            }

            public void setExpression_gif_image(String expression_gif_image) {
                this.expression_gif_image = expression_gif_image;
            }

            public String getExpression_category_id() {
                return expression_category_id;
            }

            public void setExpression_category_id(String expression_category_id) {
                this.expression_category_id = expression_category_id;
            }

            public String getExpression_category_name() {
                return expression_category_name;
            }

            public void setExpression_category_name(String expression_category_name) {
                this.expression_category_name = expression_category_name;
            }

            public String getExpression_category_image() {
                return expression_category_image;
            }

            public void setExpression_category_image(String expression_category_image) {
                this.expression_category_image = expression_category_image;
            }
        }
    }
}
