/*
 * Holds one page of comment records as plain data. The outer model keeps a single DBean in d.
 * DBean carries paging integers plus a list of ItemsBean, and each ItemsBean is a flat record of
 * String fields about a comment, two users and a post. Nothing is computed or checked: every
 * getter returns exactly what its setter last stored, and unset fields stay null, or 0 for the int
 * paging fields. The class extends BaseResponseModel, so whatever that base declares travels
 * alongside d.
 */
package com.seldarel.model;

import java.util.List;

public class HnCommunityMyCommentModel extends BaseResponseModel {

    /**
     * Starts null until setD is called, so a caller reading getD().getItems() must check d for
     * null before dereferencing it.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Paging block for one page of results. The six ints are stored independently. No code keeps
     * page, prev, next, pagetotal, total and pagesize consistent with each other or with
     * items.size(). A caller that works out, for example, whether another page exists must pick
     * one of these values and use it as received.
     */
    public static class DBean {

        private int page;
        private int pagetotal;
        private int total;
        private int prev;
        private int next;
        private int pagesize;
        /**
         * Null until setItems runs, so an empty page and a missing list are different states that
         * callers must both handle.
         */
        private List<ItemsBean> items;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        public void setPagetotal(int pagetotal) {
            this.pagetotal = pagetotal;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPrev() {
            return prev;
        }

        public void setPrev(int prev) {
            this.prev = prev;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through it
         * changes this model's contents.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up through getItems.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One comment row. Every field is a String, including counts and times such as
         * short_posts_watch_num or comment_create_time. Any arithmetic or date handling therefore
         * needs an explicit parse by the caller, which must also cope with null or non-numeric
         * text, since nothing here validates the values.
         */
        public static class ItemsBean {

            /**
             * The user_* fields and the comment_user_* fields are two separate groups of values,
             * and the class never copies one group into the other.
             */
            private String comment_id;
            private String short_posts_id;
            private String comment_content;
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            /**
             * Kept as text like the other time fields, so comparing it with the current time
             * requires parsing a format this class does not define.
             */
            private String user_member_expire_time;
            private String user_birth;
            private String create_time;
            private String comment_create_time;
            private String short_posts_position;
            private String short_posts_word;
            private String short_posts_images;
            private String short_posts_video;
            private String short_posts_type;
            private String short_posts_watch_num;
            private String short_posts_comment_num;
            private String short_posts_gift_num;

            /**
             * Accessors placed before their field are legal because Java resolves instance fields
             * anywhere in the class body. short_posts_like_num, user_charm_level, user_rich_level
             * and comment_status therefore behave exactly like the fields declared above.
             */
            public String getShort_posts_like_num() {
                return short_posts_like_num;
            }

            public void setShort_posts_like_num(String short_posts_like_num) {
                this.short_posts_like_num = short_posts_like_num;
            }

            private String short_posts_like_num;
            private String short_posts_status;
            /**
             * A flag-like value kept as a String rather than a boolean. Testing it needs equals
             * against the expected text, and it may be null.
             */
            private String is_comment;
            private String user_is_member;
            private String user_number;
            private String user_gender;
            private String comment_user_id;
            private String comment_user_avatar;
            private String comment_user_nickname;
            private String comment_user_is_member;
            private String comment_user_level;
            private String comment_user_sex;
            private String comment_user_birth;
            private String comment_like_num;
            private String comment_reply_num;

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            private String user_charm_level;
            private String user_rich_level;

            public String getComment_status() {
                return comment_status;
            }

            public void setComment_status(String comment_status) {
                this.comment_status = comment_status;
            }

            private String comment_status;

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getShort_posts_id() {
                return short_posts_id;
            }

            public void setShort_posts_id(String short_posts_id) {
                this.short_posts_id = short_posts_id;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_member_expire_time() {
                return user_member_expire_time;
            }

            public void setUser_member_expire_time(String user_member_expire_time) {
                this.user_member_expire_time = user_member_expire_time;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getComment_create_time() {
                return comment_create_time;
            }

            public void setComment_create_time(String comment_create_time) {
                this.comment_create_time = comment_create_time;
            }

            public String getShort_posts_position() {
                return short_posts_position;
            }

            public void setShort_posts_position(String short_posts_position) {
                this.short_posts_position = short_posts_position;
            }

            public String getShort_posts_word() {
                return short_posts_word;
            }

            public void setShort_posts_word(String short_posts_word) {
                this.short_posts_word = short_posts_word;
            }

            public String getShort_posts_images() {
                return short_posts_images;
            }

            public void setShort_posts_images(String short_posts_images) {
                this.short_posts_images = short_posts_images;
            }

            public String getShort_posts_video() {
                return short_posts_video;
            }

            public void setShort_posts_video(String short_posts_video) {
                this.short_posts_video = short_posts_video;
            }

            public String getShort_posts_type() {
                return short_posts_type;
            }

            public void setShort_posts_type(String short_posts_type) {
                this.short_posts_type = short_posts_type;
            }

            public String getShort_posts_watch_num() {
                return short_posts_watch_num;
            }

            public void setShort_posts_watch_num(String short_posts_watch_num) {
                this.short_posts_watch_num = short_posts_watch_num;
            }

            public String getShort_posts_comment_num() {
                return short_posts_comment_num;
            }

            public void setShort_posts_comment_num(String short_posts_comment_num) {
                this.short_posts_comment_num = short_posts_comment_num;
            }

            public String getShort_posts_gift_num() {
                return short_posts_gift_num;
            }

            public void setShort_posts_gift_num(String short_posts_gift_num) {
                this.short_posts_gift_num = short_posts_gift_num;
            }

            public String getShort_posts_status() {
                return short_posts_status;
            }

            public void setShort_posts_status(String short_posts_status) {
                this.short_posts_status = short_posts_status;
            }

            public String getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(String is_comment) {
                this.is_comment = is_comment;
            }

            public String getUser_is_member() {
                return user_is_member;
            }

            public void setUser_is_member(String user_is_member) {
                this.user_is_member = user_is_member;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            /**
             * Reads only the comment_user_* group. For the values in the other group, use the
             * user_* getters such as getUser_id.
             */
            public String getComment_user_id() {
                return comment_user_id;
            }

            public void setComment_user_id(String comment_user_id) {
                this.comment_user_id = comment_user_id;
            }

            public String getComment_user_avatar() {
                return comment_user_avatar;
            }

            public void setComment_user_avatar(String comment_user_avatar) {
                this.comment_user_avatar = comment_user_avatar;
            }

            public String getComment_user_nickname() {
                return comment_user_nickname;
            }

            public void setComment_user_nickname(String comment_user_nickname) {
                this.comment_user_nickname = comment_user_nickname;
            }

            public String getComment_user_is_member() {
                return comment_user_is_member;
            }

            public void setComment_user_is_member(String comment_user_is_member) {
                this.comment_user_is_member = comment_user_is_member;
            }

            public String getComment_user_level() {
                return comment_user_level;
            }

            public void setComment_user_level(String comment_user_level) {
                this.comment_user_level = comment_user_level;
            }

            public String getComment_user_sex() {
                return comment_user_sex;
            }

            public void setComment_user_sex(String comment_user_sex) {
                this.comment_user_sex = comment_user_sex;
            }

            public String getComment_user_birth() {
                return comment_user_birth;
            }

            public void setComment_user_birth(String comment_user_birth) {
                this.comment_user_birth = comment_user_birth;
            }

            /**
             * Like and reply counts are Strings here, unlike the int counters in
             * HnCommunitySendCommentModel.CommentBean, so code moving a value between the two
             * models must parse it. For example, Integer.parseInt("12") yields 12, while null or
             * empty text throws NumberFormatException.
             */
            public String getComment_like_num() {
                return comment_like_num;
            }

            public void setComment_like_num(String comment_like_num) {
                this.comment_like_num = comment_like_num;
            }

            /**
             * Null when never set, so callers showing a count should substitute their own default
             * before parsing.
             */
            public String getComment_reply_num() {
                return comment_reply_num;
            }

            public void setComment_reply_num(String comment_reply_num) {
                this.comment_reply_num = comment_reply_num;
            }
        }
    }
}
