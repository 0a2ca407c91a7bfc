/*
 * Groups several kinds of result lists into one response object: d holds a DBean with five
 * separate lists of users, rooms, technicians, posts and tags. The user, room and technician lists
 * reuse the list entry types of HnUserListModel, HnHomeCateRoomModel and HnSkillUserListModel. A
 * change to those classes therefore changes what this object carries. Posts and tag entries are
 * defined here as plain string holders.
 */
package com.seldarel.model;

import java.util.List;

public class HnSearchModel extends BaseResponseModel {

    /**
     * Null until setD runs.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Each of the five lists is set and read on its own. Any of them may be null or empty, and
     * nothing here keeps them in step or checks that at least one is filled.
     */
    public static class DBean {
        /**
         * Borrows its entry type from HnUserListModel instead of defining one here. The same holds
         * for the room and technician lists below with their own models.
         */
        private List<HnUserListModel.DBean.ListBean> user;
        private List<HnHomeCateRoomModel.DBean.ListBean> room;
        private List<HnSkillUserListModel.DBean.ListBean> technician;
        private List<PostsBean> posts;
        private List<TagBean> tag;

        public List<TagBean> getTag() {
            return tag;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }

        public List<HnUserListModel.DBean.ListBean> getUser() {
            return user;
        }

        public void setUser(List<HnUserListModel.DBean.ListBean> user) {
            this.user = user;
        }

        public List<HnSkillUserListModel.DBean.ListBean> getTechnician() {
            return technician;
        }

        public void setTechnician(List<HnSkillUserListModel.DBean.ListBean> technician) {
            this.technician = technician;
        }

        public List<HnHomeCateRoomModel.DBean.ListBean> getRoom() {
            return room;
        }

        public void setRoom(List<HnHomeCateRoomModel.DBean.ListBean> room) {
            this.room = room;
        }

        public List<PostsBean> getPosts() {
            return posts;
        }

        public void setPosts(List<PostsBean> posts) {
            this.posts = posts;
        }


        /**
         * Three string fields with no checks. Nothing here interprets hot_recommend_type, so
         * telling entries apart means comparing its text.
         */
        public static class TagBean {
            private String hot_recommend_type;
            private String hot_recommend_content;
            private String hot_recommend_info;

            public String getHot_recommend_type() {
                return hot_recommend_type;
            }

            public void setHot_recommend_type(String hot_recommend_type) {
                this.hot_recommend_type = hot_recommend_type;
            }

            public String getHot_recommend_content() {
                return hot_recommend_content;
            }

            public void setHot_recommend_content(String hot_recommend_content) {
                this.hot_recommend_content = hot_recommend_content;
            }

            public String getHot_recommend_info() {
                return hot_recommend_info;
            }

            public void setHot_recommend_info(String hot_recommend_info) {
                this.hot_recommend_info = hot_recommend_info;
            }
        }

        /**
         * One posts entry with an id, a text, an image, a count and a word, all kept as strings.
         */
        public static class PostsBean {
            private String short_posts_tag_id;
            private String short_posts_tag_text;
            private String short_posts_tag_img;
            /**
             * A count held as a string. It can be shown directly, but arithmetic or numeric
             * sorting needs a parse first, which would fail on null or non-digit text.
             */
            private String posts_count;
            private String short_posts_word;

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

            public String getShort_posts_tag_img() {
                return short_posts_tag_img;
            }

            public void setShort_posts_tag_img(String short_posts_tag_img) {
                this.short_posts_tag_img = short_posts_tag_img;
            }

            public String getPosts_count() {
                return posts_count;
            }

            public void setPosts_count(String posts_count) {
                this.posts_count = posts_count;
            }

            public String getShort_posts_word() {
                return short_posts_word;
            }

            public void setShort_posts_word(String short_posts_word) {
                this.short_posts_word = short_posts_word;
            }
        }
    }
}
