/*
 * Holds a list of post tags plus two free-text fields. The outer model keeps one DBean in d, and
 * DBean pairs healstar_title and healstar_content with a List of ListBean tag records. Everything
 * is plain storage with no checks, and unset fields read as null.
 */
package com.seldarel.model;

import java.util.List;

public class HnCommunityTagsModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String healstar_title;
        private String healstar_content;
        /**
         * Null until setList runs. getList hands back this same list, so edits made through it
         * change the model.
         */
        private List<ListBean> list;

        public String getHealstar_title() {
            return healstar_title;
        }

        public void setHealstar_title(String healstar_title) {
            this.healstar_title = healstar_title;
        }

        public String getHealstar_content() {
            return healstar_content;
        }

        public void setHealstar_content(String healstar_content) {
            this.healstar_content = healstar_content;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Not Parcelable, and not interchangeable with HnCommunityTagDetailModel.DBean.ListBean.
         * The field names differ (short_posts_tag_bg_image versus short_posts_tag_bg,
         * short_posts_tag_image versus short_posts_tag_img), and short_posts_num is a String here
         * but an int there. Moving a tag between the two models means copying it field by field
         * and parsing the count.
         */
        public static class ListBean {

            private String short_posts_tag_id;
            private String short_posts_tag_text;
            private String short_posts_tag_bg_image;
            private String short_posts_tag_image;
            private String short_posts_num;

            public String getShort_posts_tag_id() {
                return short_posts_tag_id;
            }

            public void setShort_posts_tag_id(String short_posts_tag_id) {
                this.short_posts_tag_id = short_posts_tag_id;
            }

            public String getShort_posts_tag_text() {
                return short_posts_tag_text;
            }

            public void setShort_posts_tag_text(String short_posts_tag_text) {
                this.short_posts_tag_text = short_posts_tag_text;
            }

            public String getShort_posts_tag_bg_image() {
                return short_posts_tag_bg_image;
            }

            public void setShort_posts_tag_bg_image(String short_posts_tag_bg_image) {
                this.short_posts_tag_bg_image = short_posts_tag_bg_image;
            }

            public String getShort_posts_tag_image() {
                return short_posts_tag_image;
            }

            public void setShort_posts_tag_image(String short_posts_tag_image) {
                this.short_posts_tag_image = short_posts_tag_image;
            }

            public String getShort_posts_num() {
                return short_posts_num;
            }

            public void setShort_posts_num(String short_posts_num) {
                this.short_posts_num = short_posts_num;
            }
        }
    }
}
