/*
 * Holds a home-page follow response as plain data. The outer model wraps one DBean, which carries
 * a string follow flag and three lists, each with its own nested row type. isUserHaveFollow turns
 * that flag into a boolean. Two of the row types build an empty seat list the first time it is
 * read, while the three top-level lists are returned exactly as stored. No state is shared between
 * instances and nothing here does I/O, so setters and getters may be called in any order.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseResponseModel and adds only the d field with its getter and setter.
 */
public class HnHomeFollowModel extends BaseResponseModel {


    /**
     * getD returns null until setD is called, so a chain such as getD().getFollow_room() needs a
     * null check first.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * Stores the given reference as is; passing null clears the payload and makes getD return null
     * again.
     */
    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Static nested class, so a DBean can be built without an outer HnHomeFollowModel; the three
     * row types below are nested inside it in the same way.
     */
    public static class DBean {


        /**
         * Kept as the raw string, with no default. Read it through isUserHaveFollow rather than
         * comparing it by hand, so that null, empty and "N" are always handled alike.
         */
        private String has_follow_user;
        /**
         * Unlike the seat lists inside the row types, none of the three lists declared here has a
         * lazy default. Each reads back as null until its setter is called with a list.
         */
        private List<LiveFollowUserRoomBean> live_follow_user_room;
        private List<FollowRoomBean> follow_room;
        private List<GuessYouLikeBean> guess_you_like;

        /**
         * Returns false for null, for "" and for exactly "N", and true for every other value. For
         * example, "Y" gives true, "N" gives false, and "n" or "0" give true, because the
         * comparison is case-sensitive and only "N" is matched.
         */
        public boolean isUserHaveFollow() {
            // TextUtils.isEmpty covers both null and the empty string. The literal-first
            // "N".equals(...) cannot throw on null, so the two checks stay valid in either order.
            if(TextUtils.isEmpty(has_follow_user)||"N".equals(has_follow_user)) {
                return false;
            }
                // Reached for any non-empty value other than "N". The test works as a list of
                // false values, so a value such as "false" or "no" would still read as true here.
                return true;
        }

        public String getHas_follow_user() {
            return has_follow_user;
        }

        public void setHas_follow_user(String has_follow_user) {
            this.has_follow_user = has_follow_user;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this DBean's list.
         */
        public List<LiveFollowUserRoomBean> getLive_follow_user_room() {
            return live_follow_user_room;
        }

        /**
         * Stores the caller's list reference without copying; later changes the caller makes to
         * that list show up through the getter.
         */
        public void setLive_follow_user_room(List<LiveFollowUserRoomBean> live_follow_user_room) {
            this.live_follow_user_room = live_follow_user_room;
        }

        public List<FollowRoomBean> getFollow_room() {
            return follow_room;
        }

        public void setFollow_room(List<FollowRoomBean> follow_room) {
            this.follow_room = follow_room;
        }

        /**
         * Returns null if setGuess_you_like was never called. Loops over this result need a null
         * check, unlike getRoom_seat_list on the row types.
         */
        public List<GuessYouLikeBean> getGuess_you_like() {
            return guess_you_like;
        }

        public void setGuess_you_like(List<GuessYouLikeBean> guess_you_like) {
            this.guess_you_like = guess_you_like;
        }

        /**
         * Row type of guess_you_like. It has every field FollowRoomBean has, plus type and
         * live_room_category_bg_image. The two classes share no base type, so a field added to one
         * is not present in the other unless it is declared there too.
         */
        public static class GuessYouLikeBean {

            private String room_show_tag;
            private String room_party_category_id;
            /**
             * room_hot_value, room_hot_reward_number, room_online_count and score hold numbers as
             * String with no default. Any arithmetic or sorting needs parsing, plus handling for
             * null or non-numeric text, or comparison runs on the text instead.
             */
            private String room_hot_value;
            private String room_welcome_word;
            private String category_bg_image;
            private String room_open_flg;
            /**
             * room_open_flg, room_auth_flg and in_pk_flg are raw flag strings. Unlike
             * has_follow_user, no method here says which of their values count as set, so each
             * caller decides.
             */
            private String room_auth_flg;
            private String user_avatar;
            private String user_gender;
            private String room_hot_reward_number;
            private String pk_title;
            private String in_pk_flg;
            private String room_online_count;
            /**
             * room_cover, room_cover_gif and room_cover_layer are independent strings. Nothing
             * here picks one over another or falls back to a second when the first is null.
             */
            private String room_cover;
            private String room_name;
            private String category_name;
            private String user_nickname;
            private String score;
            private String type;
            private String room_id;
            private String live_room_category_bg_image;
            private String room_category;
            private String room_cover_gif;
            private String room_cover_layer;
            /**
             * The only field in this class with a lazy default; see getRoom_seat_list.
             */
            private List<String> room_seat_list;

            public String getRoom_show_tag() {
                return room_show_tag;
            }

            public void setRoom_show_tag(String room_show_tag) {
                this.room_show_tag = room_show_tag;
            }

            public String getRoom_party_category_id() {
                return room_party_category_id;
            }

            public void setRoom_party_category_id(String room_party_category_id) {
                this.room_party_category_id = room_party_category_id;
            }

            public String getRoom_hot_value() {
                return room_hot_value;
            }

            public void setRoom_hot_value(String room_hot_value) {
                this.room_hot_value = room_hot_value;
            }

            public String getRoom_welcome_word() {
                return room_welcome_word;
            }

            public void setRoom_welcome_word(String room_welcome_word) {
                this.room_welcome_word = room_welcome_word;
            }

            public String getCategory_bg_image() {
                return category_bg_image;
            }

            public void setCategory_bg_image(String category_bg_image) {
                this.category_bg_image = category_bg_image;
            }

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public void setRoom_auth_flg(String room_auth_flg) {
                this.room_auth_flg = room_auth_flg;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getRoom_hot_reward_number() {
                return room_hot_reward_number;
            }

            public void setRoom_hot_reward_number(String room_hot_reward_number) {
                this.room_hot_reward_number = room_hot_reward_number;
            }

            public String getPk_title() {
                return pk_title;
            }

            public void setPk_title(String pk_title) {
                this.pk_title = pk_title;
            }

            public String getIn_pk_flg() {
                return in_pk_flg;
            }

            public void setIn_pk_flg(String in_pk_flg) {
                this.in_pk_flg = in_pk_flg;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            /**
             * On the first call with a null field, a new empty ArrayList is stored and returned,
             * and later calls return that same list. The result is therefore never null, and items
             * a caller adds to it stay in this bean.
             */
            public List<String> getRoom_seat_list() {
                if (room_seat_list == null) room_seat_list = new ArrayList<>();
                return room_seat_list;
            }

            /**
             * Null is accepted here; the next getRoom_seat_list call then replaces it with a fresh
             * empty list rather than returning null.
             */
            public void setRoom_seat_list(List<String> room_seat_list) {
                this.room_seat_list = room_seat_list;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            /**
             * type exists only in this row type; FollowRoomBean and LiveFollowUserRoomBean have no
             * such field.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            /**
             * Present here and in LiveFollowUserRoomBean but not in FollowRoomBean, which only has
             * category_bg_image.
             */
            public String getLive_room_category_bg_image() {
                return live_room_category_bg_image;
            }

            public void setLive_room_category_bg_image(String live_room_category_bg_image) {
                this.live_room_category_bg_image = live_room_category_bg_image;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public String getRoom_cover_gif() {
                return room_cover_gif;
            }

            public void setRoom_cover_gif(String room_cover_gif) {
                this.room_cover_gif = room_cover_gif;
            }

            public String getRoom_cover_layer() {
                return room_cover_layer;
            }

            public void setRoom_cover_layer(String room_cover_layer) {
                this.room_cover_layer = room_cover_layer;
            }
        }

        /**
         * Row type of follow_room. Its fields match GuessYouLikeBean without type and
         * live_room_category_bg_image, and it uses the same lazy seat-list getter.
         */
        public static class FollowRoomBean {


            private String room_show_tag;
            private String room_party_category_id;
            private String room_hot_value;
            private String score;
            private String room_hot_reward_number;
            private String pk_title;
            private String in_pk_flg;
            private String room_online_count;
            private String room_cover;
            private String room_cover_gif;
            private String room_cover_layer;
            private String room_name;
            private String room_welcome_word;
            private String room_id;
            private String room_category;
            private String category_name;
            private String category_bg_image;
            private String room_open_flg;
            private String room_auth_flg;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            /**
             * Null until set or first read; getRoom_seat_list below fills it in.
             */
            private List<String> room_seat_list;

            public String getRoom_show_tag() {
                return room_show_tag;
            }

            public void setRoom_show_tag(String room_show_tag) {
                this.room_show_tag = room_show_tag;
            }

            public String getRoom_party_category_id() {
                return room_party_category_id;
            }

            public void setRoom_party_category_id(String room_party_category_id) {
                this.room_party_category_id = room_party_category_id;
            }

            public String getRoom_hot_value() {
                return room_hot_value;
            }

            public void setRoom_hot_value(String room_hot_value) {
                this.room_hot_value = room_hot_value;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getRoom_hot_reward_number() {
                return room_hot_reward_number;
            }

            public void setRoom_hot_reward_number(String room_hot_reward_number) {
                this.room_hot_reward_number = room_hot_reward_number;
            }

            public String getPk_title() {
                return pk_title;
            }

            public void setPk_title(String pk_title) {
                this.pk_title = pk_title;
            }

            public String getIn_pk_flg() {
                return in_pk_flg;
            }

            public void setIn_pk_flg(String in_pk_flg) {
                this.in_pk_flg = in_pk_flg;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            /**
             * Same lazy default as in GuessYouLikeBean: a null field becomes a stored empty
             * ArrayList, so callers can iterate the result without a null check.
             */
            public List<String> getRoom_seat_list() {
                if (room_seat_list == null) room_seat_list = new ArrayList<>();
                return room_seat_list;
            }

            public void setRoom_seat_list(List<String> room_seat_list) {
                this.room_seat_list = room_seat_list;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_cover_gif() {
                return room_cover_gif;
            }

            public void setRoom_cover_gif(String room_cover_gif) {
                this.room_cover_gif = room_cover_gif;
            }

            public String getRoom_cover_layer() {
                return room_cover_layer;
            }

            public void setRoom_cover_layer(String room_cover_layer) {
                this.room_cover_layer = room_cover_layer;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_welcome_word() {
                return room_welcome_word;
            }

            public void setRoom_welcome_word(String room_welcome_word) {
                this.room_welcome_word = room_welcome_word;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getCategory_bg_image() {
                return category_bg_image;
            }

            public void setCategory_bg_image(String category_bg_image) {
                this.category_bg_image = category_bg_image;
            }

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public void setRoom_auth_flg(String room_auth_flg) {
                this.room_auth_flg = room_auth_flg;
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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }
        }

        /**
         * Row type of live_follow_user_room, with 13 string fields and no seat list. Unlike the
         * other two row types, every getter here returns its field as stored and can return null.
         */
        public static class LiveFollowUserRoomBean {

            private String room_id;
            private String room_cover;
            private String room_cover_gif;
            /**
             * live_room_title appears only in this row type among the three.
             */
            private String live_room_title;
            private String room_name;
            private String score;
            private String category_name;
            private String live_room_category_bg_image;
            private String room_category;
            /**
             * The only flag this row type has; it carries no room_open_flg or room_auth_flg, so
             * code shared across row types cannot rely on those here.
             */
            private String in_pk_flg;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_cover_gif() {
                return room_cover_gif;
            }

            public void setRoom_cover_gif(String room_cover_gif) {
                this.room_cover_gif = room_cover_gif;
            }

            public String getLive_room_title() {
                return live_room_title;
            }

            public void setLive_room_title(String live_room_title) {
                this.live_room_title = live_room_title;
            }

            public String getIn_pk_flg() {
                return in_pk_flg;
            }

            public void setIn_pk_flg(String in_pk_flg) {
                this.in_pk_flg = in_pk_flg;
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

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getLive_room_category_bg_image() {
                return live_room_category_bg_image;
            }

            public void setLive_room_category_bg_image(String live_room_category_bg_image) {
                this.live_room_category_bg_image = live_room_category_bg_image;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }
        }

    }
}
