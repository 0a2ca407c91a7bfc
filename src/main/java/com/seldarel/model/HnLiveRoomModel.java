/*
 * Holds a list of live-room entries in d for display in a list that mixes row kinds. Each ListBean
 * carries text about a room, its host and its hot ranking. An entry can instead act as a banner
 * row that holds a carousel. getItemType returns 3 for a banner entry and 1 otherwise, and the
 * adapter library uses that value to choose the row layout. getUserNickNameInLength8 shortens the
 * nickname in place, which changes what getUser_nickname returns afterwards.
 */
package com.seldarel.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HnLiveRoomModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Implements MultiItemEntity from the adapter library so that one list can mix room rows
         * and banner rows. The kind of row comes from haveBanner, read through getItemType.
         */
        public static class ListBean implements MultiItemEntity {
            private String room_id;
            private String room_cover;
            private String live_room_category_name;
            private String live_room_category_bg_image;
            private String live_room_title;
            private String user_nickname;
            /**
             * Online count, hot value, rank and sort are all kept as text, so numeric ordering or
             * formatting must parse them first.
             */
            private String room_online_count;
            private String room_hot_sort;
            private String room_cover_gif;
            private String user_gender;
            private String in_pk_flg;
            private String room_hot_value;
            private String room_hot_rank;
            private String authenticate_user;
            /**
             * Banner images, reusing the carousel entry type nested in HnBannerModel. Set only by
             * the two-argument constructor or by setCarousel, and null otherwise.
             */
            private List<HnBannerModel.DBean.CarouselBean> carousel;
            //is banner
            private boolean haveBanner;
            private String room_show_tag;
            private String party_tag_bg;
            private String room_hot_reward_number;

            public String getRoom_hot_reward_number() {
                return room_hot_reward_number;
            }

            public void setRoom_hot_reward_number(String room_hot_reward_number) {
                this.room_hot_reward_number = room_hot_reward_number;
            }

            /**
             * Builds a room entry. haveBanner is set to false explicitly, which is also the
             * field's default, so getItemType returns 1.
             */
            public ListBean() {

                haveBanner = false;
            }

            /**
             * Builds a banner entry in one step: pass the carousel list and true, and getItemType
             * returns 3. The room text fields stay null.
             */
            public ListBean(List<HnBannerModel.DBean.CarouselBean> carousel, boolean haveBanner) {
                this.carousel = carousel;
                this.haveBanner = haveBanner;
            }

            public String getParty_tag_bg() {
                return party_tag_bg;
            }

            public void setParty_tag_bg(String party_tag_bg) {
                this.party_tag_bg = party_tag_bg;
            }

            public String getRoom_show_tag() {
                return room_show_tag;
            }

            public void setRoom_show_tag(String room_show_tag) {
                this.room_show_tag = room_show_tag;
            }

            public boolean isHaveBanner() {
                return haveBanner;
            }

            public void setHaveBanner(boolean haveBanner) {
                this.haveBanner = haveBanner;
            }

            public List<HnBannerModel.DBean.CarouselBean> getCarousel() {
                return carousel;
            }

            public void setCarousel(List<HnBannerModel.DBean.CarouselBean> carousel) {
                this.carousel = carousel;
            }

            public String getAuthenticate_user() {
                return authenticate_user;
            }

            public void setAuthenticate_user(String authenticate_user) {
                this.authenticate_user = authenticate_user;
            }

            public String getRoom_hot_rank() {
                return room_hot_rank;
            }

            public void setRoom_hot_rank(String room_hot_rank) {
                this.room_hot_rank = room_hot_rank;
            }

            public String getRoom_hot_value() {
                return room_hot_value;
            }

            public void setRoom_hot_value(String room_hot_value) {
                this.room_hot_value = room_hot_value;
            }

            public String getIn_pk_flg() {
                return in_pk_flg;
            }

            public void setIn_pk_flg(String in_pk_flg) {
                this.in_pk_flg = in_pk_flg;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getRoom_cover_gif() {
                return room_cover_gif;
            }

            public void setRoom_cover_gif(String room_cover_gif) {
                this.room_cover_gif = room_cover_gif;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getLive_room_category_name() {
                return live_room_category_name;
            }

            public void setLive_room_category_name(String live_room_category_name) {
                this.live_room_category_name = live_room_category_name;
            }

            public String getLive_room_category_bg_image() {
                return live_room_category_bg_image;
            }

            public void setLive_room_category_bg_image(String live_room_category_bg_image) {
                this.live_room_category_bg_image = live_room_category_bg_image;
            }

            public String getLive_room_title() {
                return live_room_title;
            }

            public void setLive_room_title(String live_room_title) {
                this.live_room_title = live_room_title;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            /**
             * Returns "" for a null or empty nickname. A nickname longer than 8 characters comes
             * back as its first 8 characters plus ".."; any other nickname is returned unchanged.
             * The cut is stored back into user_nickname, so getUser_nickname also sees the
             * shortened text afterwards. Example: "abcdefghijk" (11 chars) becomes "abcdefgh..". A
             * second call sees 10 chars and yields "abcdefgh.." again, so repeated calls give a
             * stable result.
             */
            public String getUserNickNameInLength8() {
                // For null or empty input the field is left as it is; only the return value is "".
                if (TextUtils.isEmpty(user_nickname)) {
                    return "";
                }
                // A nickname of exactly 8 characters is not cut, while 9 or more becomes 10
                // characters long.
                if (user_nickname.length() > 8) {
                    user_nickname = user_nickname.substring(0, 8) + "..";
                }
                return user_nickname;
            }


            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            public String getRoom_hot_sort() {
                return room_hot_sort;
            }

            public void setRoom_hot_sort(String room_hot_sort) {
                this.room_hot_sort = room_hot_sort;
            }

            /**
             * The result depends only on haveBanner, and the carousel contents are not checked. A
             * banner entry with a null or empty carousel still reports 3.
             */
            @Override
            public int getItemType() {
                if (haveBanner) {
                    return 3;
                } else {
                    return 1;
                }
            }
        }
    }
}
