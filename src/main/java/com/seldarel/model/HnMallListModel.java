/*
 * Holds a mall reply as a three-level tree: the response wrapper carries d, d carries the item
 * list, and each list entry describes one item. Nothing is computed here; callers read the getters
 * once the reply is filled in. Neither d nor list has a default, so both must be checked for null
 * before iterating.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Items of the personality mall, one category per request. Its ListBean is also the item type of
 * HnMallIntegralModel (the points mall).
 */
public class HnMallListModel extends BaseResponseModel {

    /**
     * Starts as null with no default, so getD() returns null until setD runs.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * list stays null when the category is empty.
     */
    public static class DBean {

        /**
         * The setter stores the given list and the getter returns that same reference, not a copy,
         * so a change made through one reader is seen by every reader of this DBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One dress-up item (frame, bubble, mount, sound wave or entrance effect). ornament_source is
         * the animation (.svga) or image shown in the preview, ornament_static_img the list picture.
         */
        public static class ListBean {

            /**
             * Kept as text like every field here, so no numeric form or range is enforced on the
             * id.
             */
            private String ornament_id;
            private String ornament_name;
            private String ornament_static_img;
            private String ornament_source;
            private String ornament_9patch; // 气泡的点九图
            /**
             * Text rather than a number, so a caller that shows or compares prices must parse it
             * and handle a blank or non-numeric value itself.
             */
            private String ornament_price; // 价格(金币或积分)
            /**
             * Kept as the raw text it was set to; no parsing or unit conversion happens here.
             */
            private String ornament_expire_time; // 有效期

            public String getOrnament_id() {
                return ornament_id;
            }

            public void setOrnament_id(String ornament_id) {
                this.ornament_id = ornament_id;
            }

            public String getOrnament_name() {
                return ornament_name;
            }

            public void setOrnament_name(String ornament_name) {
                this.ornament_name = ornament_name;
            }

            public String getOrnament_static_img() {
                return ornament_static_img;
            }

            public void setOrnament_static_img(String ornament_static_img) {
                this.ornament_static_img = ornament_static_img;
            }

            public String getOrnament_source() {
                return ornament_source;
            }

            public void setOrnament_source(String ornament_source) {
                this.ornament_source = ornament_source;
            }

            public String getOrnament_9patch() {
                return ornament_9patch;
            }

            public void setOrnament_9patch(String ornament_9patch) {
                this.ornament_9patch = ornament_9patch;
            }

            public String getOrnament_price() {
                return ornament_price;
            }

            public void setOrnament_price(String ornament_price) {
                this.ornament_price = ornament_price;
            }

            public String getOrnament_expire_time() {
                return ornament_expire_time;
            }

            public void setOrnament_expire_time(String ornament_expire_time) {
                this.ornament_expire_time = ornament_expire_time;
            }
        }
    }
}
