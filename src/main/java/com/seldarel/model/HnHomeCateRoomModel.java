/*
 * Data holder for a home-page room list: the payload d wraps DBean with a recommended list and a
 * main list of ListBean rooms. ListBean implements MultiItemEntity, so a multi-type list adapter
 * can ask each entry for its type through getItemType, which picks one of the three constants
 * declared here. Besides plain rooms, an entry can stand for a banner row, made with the carousel
 * constructor, or a "more" row, marked by a room_id of "-1". ListBean is also Serializable, so the
 * carousel beans it holds must be serializable too for serialization to succeed.
 */
package com.seldarel.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HnHomeCateRoomModel extends BaseResponseModel {

    /**
     * Item type codes returned by ListBean.getItemType: 1 for an ordinary room, 2 for an entry
     * whose room_id is "-1", and 3 for a banner entry.
     */
    public static final int ROOM_NORMAL = 1;
    public static final int ROOM_MORE = 2;
    public static final int ROOM_Banner = 3;
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Both lists are returned as stored, so either may be null.
         */
        private List<ListBean> recommend_list;
        private List<ListBean> list;

        public List<ListBean> getRecommend_list() {
            return recommend_list;
        }

        public void setRecommend_list(List<ListBean> recommend_list) {
            this.recommend_list = recommend_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Most fields are filled through setters. The two extra constructors each set only the
         * fields that select a special item type.
         */
        public static class ListBean implements MultiItemEntity, Serializable {
            private String boss_avatar;
            private String party_tag_bg;
            /**
             * Set by the two-argument constructor for banner entries, and null otherwise unless
             * setCarousel is called.
             */
            private List<HnBannerModel.DBean.CarouselBean> carousel;
            private String room_party_category_id;
            private String room_show_tag;
            private String room_hot_value;
            private String score;
            private String pk_title;
            private String in_pk_flg;
            private String room_cover_layer;
            private String room_tag_icon;
            /**
             * Never handed out as null, because getRoom_seat_list replaces a null with a new empty
             * list.
             */
            private List<String> room_seat_list;
            private String room_hot_reward_number;
            private String room_selection_flg;
            private String user_nickname;
            private String user_role_flg;
            private String room_user_id;
            private String room_category;
            /**
             * room_id doubles as a marker: the value "-1" turns the entry into the ROOM_MORE type.
             */
            private String room_id;
            private String room_number;
            private String room_name;
            private String room_cover;
            private String room_auth_flg;
            private String room_live_model;
            private String room_open_flg;
            private String room_online_count;
            /**
             * Defaults to false and is set only by the banner constructor. It has no getter or
             * setter, so that constructor is the only way to make a banner entry.
             */
            private boolean haveBanner = false;

            public String getRoom_tag_icon() {
                return room_tag_icon;
            }

            public void setRoom_tag_icon(String room_tag_icon) {
                this.room_tag_icon = room_tag_icon;
            }

            /**
             * Creates an entry that carries only a room id. Passing "-1" makes getItemType report
             * ROOM_MORE.
             */
            public ListBean(String room_id) {
                this.room_id = room_id;
            }

            /**
             * Creates a banner entry. With haveBanner true, getItemType returns ROOM_Banner
             * whatever room_id holds, and every room field stays null.
             */
            public ListBean(List<HnBannerModel.DBean.CarouselBean> carousel, boolean haveBanner) {
                this.carousel = carousel;
                this.haveBanner = haveBanner;
            }

            public String getBoss_avatar() {
                return boss_avatar;
            }

            public void setBoss_avatar(String boss_avatar) {
                this.boss_avatar = boss_avatar;
            }

            public String getParty_tag_bg() {
                return party_tag_bg;
            }

            public void setParty_tag_bg(String party_tag_bg) {
                this.party_tag_bg = party_tag_bg;
            }

            public List<HnBannerModel.DBean.CarouselBean> getCarousel() {
                return carousel;
            }

            public void setCarousel(List<HnBannerModel.DBean.CarouselBean> carousel) {
                this.carousel = carousel;
            }

            public String getRoom_party_category_id() {
                return room_party_category_id;
            }

            public void setRoom_party_category_id(String room_party_category_id) {
                this.room_party_category_id = room_party_category_id;
            }

            public String getRoom_show_tag() {
                return room_show_tag;
            }

            public void setRoom_show_tag(String room_show_tag) {
                this.room_show_tag = room_show_tag;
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

            public String getRoom_cover_layer() {
                return room_cover_layer;
            }

            public void setRoom_cover_layer(String room_cover_layer) {
                this.room_cover_layer = room_cover_layer;
            }

            /**
             * Returns room_cover_layer, the same value as getRoom_cover_layer. There is no
             * separate gif field or setter.
             */
            public String getRoom_cover_gif() {
                return room_cover_layer;
            }

            /**
             * Replaces a null list with a new empty ArrayList and keeps it. Later calls then
             * return that same list, and changes made through it stay in this entry.
             */
            public List<String> getRoom_seat_list() {
                if (room_seat_list == null) {
                    room_seat_list = new ArrayList<>();
                }
                return room_seat_list;
            }

            public void setRoom_seat_list(List<String> room_seat_list) {
                // Stores the given list, including null, which the getter then replaces on its
                // next call.
                this.room_seat_list = room_seat_list;
            }

            public String getRoom_hot_reward_number() {
                return room_hot_reward_number;
            }

            public void setRoom_hot_reward_number(String room_hot_reward_number) {
                this.room_hot_reward_number = room_hot_reward_number;
            }

            public String getRoom_selection_flg() {
                return room_selection_flg;
            }

            public void setRoom_selection_flg(String room_selection_flg) {
                this.room_selection_flg = room_selection_flg;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_role_flg() {
                return user_role_flg;
            }

            public void setUser_role_flg(String user_role_flg) {
                this.user_role_flg = user_role_flg;
            }

            public String getRoom_user_id() {
                return room_user_id;
            }

            public void setRoom_user_id(String room_user_id) {
                this.room_user_id = room_user_id;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_number() {
                return room_number;
            }

            public void setRoom_number(String room_number) {
                this.room_number = room_number;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public void setRoom_auth_flg(String room_auth_flg) {
                this.room_auth_flg = room_auth_flg;
            }

            public String getRoom_live_model() {
                return room_live_model;
            }

            public void setRoom_live_model(String room_live_model) {
                this.room_live_model = room_live_model;
            }

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            /**
             * Leaves every field null and haveBanner false, so getItemType returns ROOM_NORMAL
             * unless room_id is later set to "-1".
             */
            public ListBean() {

            }

            /**
             * Checks in a fixed order: banner first, then the "-1" room id, then ordinary. For
             * example, an entry with haveBanner true and room_id "-1" returns 3, not 2, and one
             * with room_id "42" or null returns 1. The comparison calls equals on the literal, so
             * a null room_id does not throw.
             */
            @Override
            public int getItemType() {
                if (haveBanner) {
                    return HnHomeCateRoomModel.ROOM_Banner;
                }
                if ("-1".equals(getRoom_id())) {
                    return HnHomeCateRoomModel.ROOM_MORE;
                }
                return HnHomeCateRoomModel.ROOM_NORMAL;
            }
        }
    }
}
