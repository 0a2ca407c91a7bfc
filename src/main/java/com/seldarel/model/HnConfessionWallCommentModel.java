/*
 * Wraps a response whose d part holds a list of ListBean records, each a flat set of seventeen
 * string fields read and written through plain getters and setters. ListBean alone implements
 * Parcelable, so single records can pass through a Parcel. The Parcel constructor must read the
 * strings in exactly the order writeToParcel writes them. Only the reply count getter does any
 * work: it turns the stored text into a non-negative number string on read and leaves the field
 * itself unchanged.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The payload sits in d, which stays null until setD is called, so callers need a null check
 * before getD().getList().
 */
public class HnConfessionWallCommentModel extends BaseResponseModel {

    /**
     * list : [{"love_wall_reply_id":"xxx","user_id":"xxx","user_nickname":"xxx","user_avatar":"kkk","user_rich_level":"xxx","user_charm_level":"xxx","user_gender":"xx","love_wal_reply_content":"222","at_user_id":"xxx","at_user_nickname":"xxx","love_wall_reply_create_time":"xxx","user_frame_source":"xxx","user_nobility_source":"xxx","last_user_id":"xxx","last_user_nickname":"xxx","love_wall_reply_number":"xxx","love_wall_last_reply_content":"111"}]
     */

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Holds the list by reference: getList hands back the same list object setList received, and
     * it stays null if never set, so an empty response and a missing list look different to
     * callers.
     */
    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Field names match the keys of the sample above, including the spelling
         * love_wal_reply_content, which is used as is by its getter and setter too.
         */
        public static class ListBean implements Parcelable{
            /**
             * love_wall_reply_id : xxx
             * user_id : xxx
             * user_nickname : xxx
             * user_avatar : kkk
             * user_rich_level : xxx
             * user_charm_level : xxx
             * user_gender : xx
             * love_wal_reply_content : 222
             * at_user_id : xxx
             * at_user_nickname : xxx
             * love_wall_reply_create_time : xxx
             * user_frame_source : xxx
             * user_nobility_source : xxx
             * last_user_id : xxx
             * last_user_nickname : xxx
             * love_wall_reply_number : xxx
             * love_wall_last_reply_content : 111
             */

            private String love_wall_reply_id;
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            private String user_rich_level;
            private String user_charm_level;
            private String love_wal_reply_content;
            private String at_user_id;
            private String at_user_nickname;
            private String love_wall_reply_create_time;
            /**
             * Declared before user_nobility_source, but the Parcel order puts nobility first;
             * declaration order has no effect on parceling, only the read and write sequences do.
             */
            private String user_frame_source;
            private String user_nobility_source;
            private String last_user_id;
            private String last_user_nickname;
            /**
             * Kept as raw text; the non-negative check happens only in its getter, never on set or
             * when parceling.
             */
            private String love_wall_reply_number;
            private String love_wall_last_reply_content;

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getLove_wall_reply_id() {
                return love_wall_reply_id;
            }

            public void setLove_wall_reply_id(String love_wall_reply_id) {
                this.love_wall_reply_id = love_wall_reply_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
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

            public String getLove_wal_reply_content() {
                return love_wal_reply_content;
            }

            public void setLove_wal_reply_content(String love_wal_reply_content) {
                this.love_wal_reply_content = love_wal_reply_content;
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

            public String getLove_wall_reply_create_time() {
                return love_wall_reply_create_time;
            }

            public void setLove_wall_reply_create_time(String love_wall_reply_create_time) {
                this.love_wall_reply_create_time = love_wall_reply_create_time;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }

            public String getLast_user_id() {
                return last_user_id;
            }

            public void setLast_user_id(String last_user_id) {
                this.last_user_id = last_user_id;
            }

            public String getLast_user_nickname() {
                return last_user_nickname;
            }

            public void setLast_user_nickname(String last_user_nickname) {
                this.last_user_nickname = last_user_nickname;
            }

            /**
             * Returns the stored text when it parses as an int of zero or more, and "0" otherwise,
             * so callers can show or parse the result without their own checks.
             */
            public String getLove_wall_reply_number() {
                try {
                    // Returns the original string, not the parsed number, so "007" comes back as
                    // "007"; "12" gives "12" and "-3" gives "0".
                    return Integer.parseInt(love_wall_reply_number) < 0 ? "0" : love_wall_reply_number;
                }catch (Exception ignored){
                }
                // Reached when parseInt throws NumberFormatException, which covers null, "",
                // non-digits such as "abc", and values past the int range such as "3000000000".
                return "0";
            }

            public void setLove_wall_reply_number(String love_wall_reply_number) {
                this.love_wall_reply_number = love_wall_reply_number;
            }

            public String getLove_wall_last_reply_content() {
                return love_wall_last_reply_content;
            }

            public void setLove_wall_last_reply_content(String love_wall_last_reply_content) {
                this.love_wall_last_reply_content = love_wall_last_reply_content;
            }

            /**
             * Lets a record be built empty and filled through the setters, separate from the
             * Parcel path.
             */
            public ListBean() {
            }

            /**
             * Each readString must match the writeString at the same position in writeToParcel;
             * adding, removing or reordering a field on one side only shifts every later value
             * into the wrong field.
             */
            protected ListBean(Parcel in) {
                love_wall_reply_id = in.readString();
                user_id = in.readString();
                user_nickname = in.readString();
                user_avatar = in.readString();
                user_gender = in.readString();
                user_rich_level = in.readString();
                user_charm_level = in.readString();
                love_wal_reply_content = in.readString();
                at_user_id = in.readString();
                at_user_nickname = in.readString();
                love_wall_reply_create_time = in.readString();
                // Nobility then frame, matching the write order rather than the field
                // declarations.
                user_nobility_source = in.readString();
                user_frame_source = in.readString();
                last_user_id = in.readString();
                last_user_nickname = in.readString();
                // Reads the raw count, so a negative or non-numeric value survives the trip and is
                // cleaned only by the getter.
                love_wall_reply_number = in.readString();
                love_wall_last_reply_content = in.readString();
            }

            /**
             * The Parcelable contract requires this public static CREATOR; createFromParcel
             * delegates to the protected constructor, which keeps the read order in one place.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Slots start as null; the Parcel machinery fills them one by one.
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero means the parceled content carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(love_wall_reply_id);
                dest.writeString(user_id);
                dest.writeString(user_nickname);
                dest.writeString(user_avatar);
                dest.writeString(user_gender);
                dest.writeString(user_rich_level);
                dest.writeString(user_charm_level);
                dest.writeString(love_wal_reply_content);
                dest.writeString(at_user_id);
                dest.writeString(at_user_nickname);
                dest.writeString(love_wall_reply_create_time);
                dest.writeString(user_nobility_source);
                dest.writeString(user_frame_source);
                dest.writeString(last_user_id);
                dest.writeString(last_user_nickname);
                // Writes the stored text, not the getter's value, so "-5" is parceled as "-5" and
                // becomes "0" only when read through getLove_wall_reply_number.
                dest.writeString(love_wall_reply_number);
                dest.writeString(love_wall_last_reply_content);
            }

        }
    }
}
