/*
 * Holds a parsed wall-list response: the payload d carries a rule_href string and a list of
 * ListBean entries. Each ListBean is a flat bundle of String fields, grouped as user_*, get_user_*
 * and love_wall_* values plus my_like_flg. ListBean implements Parcelable, and its Parcel
 * constructor and writeToParcel must read and write the same fields in the same order. The two
 * nickname getters shorten the stored field in place, so later reads of that field see the
 * shortened text, parceling included.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 作用 : 心语墙
 */
public class HnWallModel extends BaseResponseModel {

    /**
     * Null until assigned, and getD returns it as is, so callers check it before reading rule_href
     * or the list.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Static nested, so it can be created without an HnWallModel instance; its element type is
     * referenced as HnWallModel.DBean.ListBean.
     */
    public static class DBean {

        /**
         * Kept as a plain String; nothing here parses or checks it.
         */
        private String rule_href;
        /**
         * May be null if never set; getList returns this same list reference, so changes made
         * through it show up in the model.
         */
        private List<ListBean> list;

        public String getRule_href() {
            return rule_href;
        }

        public void setRule_href(String rule_href) {
            this.rule_href = rule_href;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One wall entry. Every field is a String held exactly as set, except the two nickname
         * fields, whose getters shorten them. Values a caller uses as numbers must be parsed from
         * these strings first.
         */
        public static class ListBean implements Parcelable {

            /**
             * Declaration order does not drive parceling; only the matching sequence in the Parcel
             * constructor and writeToParcel does.
             */
            private String love_wall_id;
            private String user_id;
            private String user_number;
            private String user_avatar;
            private String user_nickname;
            private String user_rich_level;
            private String user_charm_level;
            private String get_user_id;
            private String get_user_number;
            private String get_user_avatar;
            private String get_user_nickname;
            private String get_user_rich_level;
            private String get_user_charm_level;
            private String love_wall_gift_name;
            private String love_wall_gift_logo;
            private String love_wall_gift_number;
            private String love_wall_total_coin;
            private String love_wall_expire_time;
            private String love_wall_comment_number;
            private String love_wall_like_number;
            private String love_wall_create_time;
            private String love_wall_content;
            private String user_nobility_source;
            private String user_frame_source;
            private String get_user_nobility_source;
            private String get_user_frame_source;
            /**
             * Stored and parcelled as a String like the rest, so any test of this flag is a text
             * comparison done by the caller.
             */
            private String my_like_flg;
            private String love_wall_surplus_time;

            public String getLove_wall_surplus_time() {
                return love_wall_surplus_time;
            }

            public void setLove_wall_surplus_time(String love_wall_surplus_time) {
                this.love_wall_surplus_time = love_wall_surplus_time;
            }

            public String getMy_like_flg() {
                return my_like_flg;
            }

            public void setMy_like_flg(String my_like_flg) {
                this.my_like_flg = my_like_flg;
            }

            public String getLove_wall_id() {
                return love_wall_id;
            }

            public void setLove_wall_id(String love_wall_id) {
                this.love_wall_id = love_wall_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            // Shortens the stored nickname to four characters plus an ellipsis.
            public String getUser_nickname() {
                // TextUtils.isEmpty covers both null and "", so those come back unchanged. For
                // example, "abcdefg" (7 chars) becomes "abcd...". A second call sees 7 chars again
                // and rebuilds the same "abcd...", so repeated calls give the same result. Values
                // of 4 chars or fewer, such as "abcd", pass through. Length and the cut count
                // UTF-16 chars.
                if (!TextUtils.isEmpty(user_nickname) && (user_nickname.length() > 4)) {
                    // The assignment replaces the field itself, so writeToParcel run after this
                    // writes the shortened text rather than the value given to the setter.
                    user_nickname = user_nickname.substring(0, 4) + "...";
                }
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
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

            public String getGet_user_id() {
                return get_user_id;
            }

            public void setGet_user_id(String get_user_id) {
                this.get_user_id = get_user_id;
            }

            public String getGet_user_number() {
                return get_user_number;
            }

            public void setGet_user_number(String get_user_number) {
                this.get_user_number = get_user_number;
            }

            public String getGet_user_avatar() {
                return get_user_avatar;
            }

            public void setGet_user_avatar(String get_user_avatar) {
                this.get_user_avatar = get_user_avatar;
            }

            public String getGet_user_nickname() {
                // Same rule for get_user_nickname: null or "" is returned as is, and anything
                // longer than 4 chars is cut to its first 4 plus "...". For example, "abcdef"
                // becomes "abcd...". The field is overwritten.
                if (!TextUtils.isEmpty(get_user_nickname) && (get_user_nickname.length() > 4)) {
                    get_user_nickname = get_user_nickname.substring(0, 4) + "...";
                }
                return get_user_nickname;
            }

            public void setGet_user_nickname(String get_user_nickname) {
                this.get_user_nickname = get_user_nickname;
            }

            public String getGet_user_rich_level() {
                return get_user_rich_level;
            }

            public void setGet_user_rich_level(String get_user_rich_level) {
                this.get_user_rich_level = get_user_rich_level;
            }

            public String getGet_user_charm_level() {
                return get_user_charm_level;
            }

            public void setGet_user_charm_level(String get_user_charm_level) {
                this.get_user_charm_level = get_user_charm_level;
            }

            public String getLove_wall_gift_name() {
                return love_wall_gift_name;
            }

            public void setLove_wall_gift_name(String love_wall_gift_name) {
                this.love_wall_gift_name = love_wall_gift_name;
            }

            public String getLove_wall_gift_logo() {
                return love_wall_gift_logo;
            }

            public void setLove_wall_gift_logo(String love_wall_gift_logo) {
                this.love_wall_gift_logo = love_wall_gift_logo;
            }

            public String getLove_wall_gift_number() {
                return love_wall_gift_number;
            }

            public void setLove_wall_gift_number(String love_wall_gift_number) {
                this.love_wall_gift_number = love_wall_gift_number;
            }

            public String getLove_wall_total_coin() {
                return love_wall_total_coin;
            }

            public void setLove_wall_total_coin(String love_wall_total_coin) {
                this.love_wall_total_coin = love_wall_total_coin;
            }

            public String getLove_wall_expire_time() {
                return love_wall_expire_time;
            }

            public void setLove_wall_expire_time(String love_wall_expire_time) {
                this.love_wall_expire_time = love_wall_expire_time;
            }

            public String getLove_wall_comment_number() {
                return love_wall_comment_number;
            }

            public void setLove_wall_comment_number(String love_wall_comment_number) {
                this.love_wall_comment_number = love_wall_comment_number;
            }

            public String getLove_wall_like_number() {
                return love_wall_like_number;
            }

            public void setLove_wall_like_number(String love_wall_like_number) {
                this.love_wall_like_number = love_wall_like_number;
            }

            public String getLove_wall_create_time() {
                return love_wall_create_time;
            }

            public void setLove_wall_create_time(String love_wall_create_time) {
                this.love_wall_create_time = love_wall_create_time;
            }

            public String getLove_wall_content() {
                return love_wall_content;
            }

            public void setLove_wall_content(String love_wall_content) {
                this.love_wall_content = love_wall_content;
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

            public String getGet_user_nobility_source() {
                return get_user_nobility_source;
            }

            public void setGet_user_nobility_source(String get_user_nobility_source) {
                this.get_user_nobility_source = get_user_nobility_source;
            }

            public String getGet_user_frame_source() {
                return get_user_frame_source;
            }

            public void setGet_user_frame_source(String get_user_frame_source) {
                this.get_user_frame_source = get_user_frame_source;
            }


            /**
             * Leaves every field null, so an entry can be built up through the setters.
             */
            public ListBean() {

            }

            /**
             * Rebuilds an entry by reading strings in exactly the order writeToParcel wrote them.
             * Reading is positional, so inserting, removing or reordering a line here without the
             * same change in writeToParcel shifts every later value into the wrong field.
             */
            protected ListBean(Parcel in) {
                love_wall_id = in.readString();
                user_id = in.readString();
                user_number = in.readString();
                user_avatar = in.readString();
                user_nickname = in.readString();
                user_rich_level = in.readString();
                user_charm_level = in.readString();
                get_user_id = in.readString();
                get_user_number = in.readString();
                get_user_avatar = in.readString();
                get_user_nickname = in.readString();
                get_user_rich_level = in.readString();
                get_user_charm_level = in.readString();
                love_wall_gift_name = in.readString();
                love_wall_gift_logo = in.readString();
                love_wall_gift_number = in.readString();
                love_wall_total_coin = in.readString();
                love_wall_expire_time = in.readString();
                love_wall_comment_number = in.readString();
                love_wall_like_number = in.readString();
                love_wall_create_time = in.readString();
                love_wall_content = in.readString();
                user_nobility_source = in.readString();
                user_frame_source = in.readString();
                get_user_nobility_source = in.readString();
                get_user_frame_source = in.readString();
                // Last value read; a field added to the parcel goes after this line and after
                // my_like_flg in writeToParcel.
                my_like_flg = in.readString();
            }

            /**
             * Android looks up this public static field named CREATOR to unparcel ListBean
             * objects, for example from an Intent extra or a parcelled list. createFromParcel
             * hands the Parcel to the protected constructor.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero declares no special contents, such as file descriptors, in the parcelled
                // data.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(love_wall_id);
                parcel.writeString(user_id);
                parcel.writeString(user_number);
                parcel.writeString(user_avatar);
                // Writes the field directly, bypassing getUser_nickname, so the parcel gets
                // whatever the field holds now: shortened only if that getter already ran.
                parcel.writeString(user_nickname);
                parcel.writeString(user_rich_level);
                parcel.writeString(user_charm_level);
                parcel.writeString(get_user_id);
                parcel.writeString(get_user_number);
                parcel.writeString(get_user_avatar);
                // Same as user_nickname: the get_user_nickname value is shortened here only if
                // getGet_user_nickname was called first.
                parcel.writeString(get_user_nickname);
                parcel.writeString(get_user_rich_level);
                parcel.writeString(get_user_charm_level);
                parcel.writeString(love_wall_gift_name);
                parcel.writeString(love_wall_gift_logo);
                parcel.writeString(love_wall_gift_number);
                parcel.writeString(love_wall_total_coin);
                parcel.writeString(love_wall_expire_time);
                parcel.writeString(love_wall_comment_number);
                parcel.writeString(love_wall_like_number);
                parcel.writeString(love_wall_create_time);
                parcel.writeString(love_wall_content);
                parcel.writeString(user_nobility_source);
                parcel.writeString(user_frame_source);
                parcel.writeString(get_user_nobility_source);
                parcel.writeString(get_user_frame_source);
                parcel.writeString(my_like_flg);
            }
        }
    }
}
