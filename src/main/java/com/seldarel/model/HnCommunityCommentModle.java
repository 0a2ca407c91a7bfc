/*
 * Holds one page of comment records as a response model: the single field d carries paging
 * counters and a list of ItemsBean entries, each a flat set of string and int values about one
 * comment and its author. Only ItemsBean implements Parcelable, so single comments can be passed
 * through an Android Parcel while the page wrapper DBean cannot. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel is read back by position and
 * carries no field names.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HnCommunityCommentModle extends BaseResponseModel {

    /**
     * Payload of the response; it stays null until setD is called, so callers reading getD must
     * handle null.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * One page of comments; the six int counters default to 0 when never set, and items stays null
     * until setItems, so an absent list and an empty one are different cases for callers.
     */
    public static class DBean {
      
        /**
         * All six counters are stored exactly as set; nothing here checks that page lies within
         * pagetotal or that items holds pagesize entries.
         */
        private int page;
        private int pagesize;
        private int pagetotal;
        private int total;
        private int prev;
        private int next;

        /**
         * getItems returns this same list reference, so changes a caller makes through it are seen
         * by every later getItems call.
         */
        private List<ItemsBean> items;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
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

         public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One comment with the author's profile values copied onto it; levels, gender, member flag
         * and times are kept as strings, so any comparison or arithmetic on them needs parsing by
         * the caller, and only comment_like_num and reply_num are ints.
         */
        public static class ItemsBean implements Parcelable {

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            /**
             * Every field declared here is written in writeToParcel and read back in the Parcel
             * constructor; a field added here but left out of either method is dropped on the
             * trip, and a mismatch between the two shifts every later value onto the wrong field.
             */
            private String comment_id;
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_rich_level;

            private String user_charm_level;
            private String user_nobility_source;
            private String user_number;
            private String user_gender;
            private String user_birth;
            private String user_member_expire_time;
            private String user_is_member;
            private String create_time;
            private String comment_content;
            private String at_user_id;
            private String at_user_nickname;
            /**
             * Like count as an int, defaulting to 0 if never set, and carried through the Parcel
             * with writeInt and readInt rather than as a string.
             */
            private int comment_like_num;
            private String show_reply_user_id;
            private String show_reply_content;
            private String show_reply_user_nickname;
            private int reply_num;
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

            public String getUser_member_expire_time() {
                return user_member_expire_time;
            }

            public void setUser_member_expire_time(String user_member_expire_time) {
                this.user_member_expire_time = user_member_expire_time;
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

            public String getAt_user_nickname() {
                return at_user_nickname;
            }

            public void setAt_user_nickname(String at_user_nickname) {
                this.at_user_nickname = at_user_nickname;
            }

            public int getComment_like_num() {
                return comment_like_num;
            }

            public void setComment_like_num(int comment_like_num) {
                this.comment_like_num = comment_like_num;
            }

            public String getShow_reply_user_id() {
                return show_reply_user_id;
            }

            public void setShow_reply_user_id(String show_reply_user_id) {
                this.show_reply_user_id = show_reply_user_id;
            }

            public String getShow_reply_content() {
                return show_reply_content;
            }

            public void setShow_reply_content(String show_reply_content) {
                this.show_reply_content = show_reply_content;
            }

            public String getShow_reply_user_nickname() {
                return show_reply_user_nickname;
            }

            public void setShow_reply_user_nickname(String show_reply_user_nickname) {
                this.show_reply_user_nickname = show_reply_user_nickname;
            }

            public int getReply_num() {
                return reply_num;
            }

            public void setReply_num(int reply_num) {
                this.reply_num = reply_num;
            }

            public String getComment_like_id() {
                return comment_like_id;
            }

            public void setComment_like_id(String comment_like_id) {
                this.comment_like_id = comment_like_id;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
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
             * Leaves every String null and both int counters at 0; it exists beside the protected
             * Parcel constructor so an instance can be built without a Parcel.
             */
            public ItemsBean() {

            }

            /**
             * Writes 20 strings and 2 ints in a fixed sequence of 22 values, with the ints at
             * positions 17 and 21; Parcel.writeString accepts null, so null fields come back as
             * null, and flags is not consulted.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {

                dest.writeString(this.comment_id);
                dest.writeString(this.user_id);
                dest.writeString(this.user_avatar);
                dest.writeString(this.user_nickname);
                dest.writeString(this.user_rich_level);
                dest.writeString(this.user_charm_level);
                dest.writeString(this.user_nobility_source);
                dest.writeString(this.user_number);
                dest.writeString(this.user_gender);
                dest.writeString(this.user_birth);
                dest.writeString(this.user_member_expire_time);
                dest.writeString(this.user_is_member);
                dest.writeString(this.create_time);
                dest.writeString(this.comment_content);
                dest.writeString(this.at_user_id);
                dest.writeString(this.at_user_nickname);
                dest.writeInt(this.comment_like_num);
                dest.writeString(this.show_reply_user_id);
                dest.writeString(this.show_reply_content);
                dest.writeString(this.show_reply_user_nickname);
                dest.writeInt(this.reply_num);
                dest.writeString(this.comment_like_id);
            }

            /**
             * Reads values back in exactly the order writeToParcel wrote them; swapping two reads,
             * or reading an int where a string was written, moves every following value onto the
             * wrong field.
             */
            protected ItemsBean(Parcel in) {
                this.comment_id = in.readString();
                this.user_id = in.readString();
                this.user_avatar = in.readString();
                this.user_nickname = in.readString();
                this.user_rich_level = in.readString();
                this.user_charm_level = in.readString();
                this.user_nobility_source = in.readString();
                this.user_number = in.readString();
                this.user_gender = in.readString();
                this.user_birth = in.readString();
                this.user_member_expire_time = in.readString();
                this.user_is_member = in.readString();
                this.create_time = in.readString();
                this.comment_content = in.readString();
                this.at_user_id = in.readString();
                this.at_user_nickname = in.readString();
                this.comment_like_num = in.readInt();
                this.show_reply_user_id = in.readString();
                this.show_reply_content = in.readString();
                this.show_reply_user_nickname = in.readString();
                this.reply_num = in.readInt();
                this.comment_like_id = in.readString();
            }

            /**
             * Returns 0 because none of the written values is a file descriptor, which is the only
             * thing this flag reports.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The Android framework finds this factory by the name CREATOR to rebuild ItemsBean
             * objects, one at a time through the Parcel constructor or as typed arrays, so it must
             * stay public static final under that name.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel source) {
                    return new ItemsBean(source);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    // Only allocates; every element of the returned array starts null.
                    return new ItemsBean[size];
                }
            };
        }
    }
}
