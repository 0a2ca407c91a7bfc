/*
 * Holds a comment record and a reply record under one DBean. The outer model keeps the DBean in d,
 * and DBean holds a CommentBean and a ReplyBean, each a flat set of fields about some text and its
 * author. Both inner objects start null and are set only through setComment and setReply, so a
 * caller must check which one is present before reading it. Values are stored exactly as given,
 * and no field is derived from another.
 */
package com.seldarel.model;

public class HnCommunitySendCommentModel extends BaseResponseModel {

    /**
     * Null until setD runs, so check it before calling getD().getComment().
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
         * Either field may be null on its own. Nothing here requires exactly one of comment and
         * reply to be set, so callers must handle both, one or neither.
         */
        private CommentBean comment;
        private ReplyBean reply;

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        /**
         * Comment record with mixed types. comment_like_num and reply_num are ints that default to
         * 0 when never set, while ids, times, levels and flags such as user_is_member are Strings
         * that default to null. A count of 0 therefore cannot be told apart from a count that was
         * never filled in.
         */
        public static class CommentBean {

            private String comment_id;
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_birth;
            private String create_time;
            private String user_gender;
            /**
             * user_nobility_source and comment_like_id sit among the accessors. Field position in
             * the class body has no effect in Java, so they behave like every other field.
             */
            private String user_nobility_source;

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            private String user_is_member;
            private String user_number;
            private String comment_content;
            /**
             * at_user_id and at_user_nickname are separate fields with no link kept between them.
             * Setting one never updates the other, so a caller changing the target must set both.
             */
            private String at_user_id;
            private int comment_like_num;
            private String at_user_nickname;
            /**
             * show_reply_content, show_reply_user_id and show_reply_user_nickname form another
             * independent trio. The class never compares them with the ReplyBean held next to this
             * comment in DBean.
             */
            private String show_reply_content;
            private String user_charm_level;
            private String user_rich_level;
            private String show_reply_user_id;
            private String show_reply_user_nickname;
            private int reply_num;

            /**
             * comment_like_id is a String id, distinct from the int comment_like_num. The class
             * does not relate the two, so the id may be null while the count is nonzero.
             */
            public String getComment_like_id() {
                return comment_like_id;
            }

            public void setComment_like_id(String comment_like_id) {
                this.comment_like_id = comment_like_id;
            }

            private String comment_like_id;

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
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

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            /**
             * create_time is raw text, so sorting comments by it requires parsing. String order
             * matches time order only for zero-padded, year-first formats.
             */
            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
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

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getAt_user_id() {
                return at_user_id;
            }

            public void setAt_user_id(String at_user_id) {
                this.at_user_id = at_user_id;
            }

            /**
             * Returns the int as stored; for example, after setComment_like_num(3) it returns 3.
             * There is no increment helper, so changing the count means reading it, adjusting it
             * and setting it back.
             */
            public int getComment_like_num() {
                return comment_like_num;
            }

            public void setComment_like_num(int comment_like_num) {
                this.comment_like_num = comment_like_num;
            }

            public String getAt_user_nickname() {
                return at_user_nickname;
            }

            public void setAt_user_nickname(String at_user_nickname) {
                this.at_user_nickname = at_user_nickname;
            }

            public String getShow_reply_content() {
                return show_reply_content;
            }

            public void setShow_reply_content(String show_reply_content) {
                this.show_reply_content = show_reply_content;
            }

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

            public String getShow_reply_user_id() {
                return show_reply_user_id;
            }

            public void setShow_reply_user_id(String show_reply_user_id) {
                this.show_reply_user_id = show_reply_user_id;
            }

            public String getShow_reply_user_nickname() {
                return show_reply_user_nickname;
            }

            public void setShow_reply_user_nickname(String show_reply_user_nickname) {
                this.show_reply_user_nickname = show_reply_user_nickname;
            }

            /**
             * Same int behavior as comment_like_num: it is 0 when unset, and nothing stops a
             * caller from storing a negative value.
             */
            public int getReply_num() {
                return reply_num;
            }

            public void setReply_num(int reply_num) {
                this.reply_num = reply_num;
            }
        }

        /**
         * Reply record whose fields are all Strings, including user_charm_level and
         * user_rich_level. Unlike CommentBean it has no numeric counters, and every unset field
         * reads as null.
         */
        public static class ReplyBean {

            private String reply_id;
            private String user_id;
            /**
             * These at_user_* fields are separate from the same-named fields in CommentBean, so a
             * reply and a comment can carry different targets.
             */
            private String at_user_id;
            private String reply_content;
            private String user_avatar;
            private String user_nickname;
            private String user_is_member;
            private String create_time;
            private String at_user_nickname;
            private String user_gender;
            private String user_number;
            private String user_charm_level;
            private String user_rich_level;
            /**
             * Matches CommentBean.user_nobility_source by name only. The two classes share no code
             * or base type, so a change to one field list must be repeated by hand in the other.
             */
            private String user_nobility_source;

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getAt_user_id() {
                return at_user_id;
            }

            public void setAt_user_id(String at_user_id) {
                this.at_user_id = at_user_id;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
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

            public String getUser_is_member() {
                return user_is_member;
            }

            public void setUser_is_member(String user_is_member) {
                this.user_is_member = user_is_member;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getAt_user_nickname() {
                return at_user_nickname;
            }

            public void setAt_user_nickname(String at_user_nickname) {
                this.at_user_nickname = at_user_nickname;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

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
        }
    }
}
