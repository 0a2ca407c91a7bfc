/*
 * Holds a gift catalogue response as a tree of plain beans. The outer object carries one payload,
 * d. That payload holds time, user_score and user_coin strings plus a list of categories, and each
 * category holds a list of gift items. The classes have only getters and setters, so callers walk
 * d, then gift, then items, and must handle null at each level because no method fills in a
 * missing one. The outer class and all three nested types implement Serializable, so a filled tree
 * can go through Java serialization as one unit.
 */
package com.seldarel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物列表
 */
public class HnGiftListModel extends BaseResponseModel implements Serializable {

    /**
     * The only payload field. It stays null until setD or something else assigns it, so callers
     * must check it before reaching any category or item.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * This is a static nested class, so it can be built and serialized without an outer
     * HnGiftListModel instance. None of these classes declares a serialVersionUID, so the runtime
     * derives one from each class's shape. Adding, removing or retyping a field therefore makes
     * earlier serialized copies fail to read back.
     */
    public static class DBean implements Serializable {

        /**
         * All three scalars are plain strings with no initial value. Each stays null when absent,
         * and any numeric use must parse it first, so "120" must become 120 before it can be added
         * or compared.
         */
        private String time;
        private String user_score;
        private String user_coin;
        /**
         * Categories are kept in the order they were stored. The declared type List is not itself
         * Serializable, so the list instance placed here must be, as ArrayList is, for Java
         * serialization to succeed.
         */
        private List<GiftBean> gift;

        public String getUser_score() {
            return user_score;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Returns the stored list reference, so adding or removing through it changes this bean
         * directly. It returns null, not an empty list, when nothing was assigned.
         */
        public List<GiftBean> getGift() {
            return gift;
        }

        public void setGift(List<GiftBean> gift) {
            this.gift = gift;
        }

        /**
         * One gift category, holding a name, an id and its items. Like its parent it is static and
         * Serializable. No getter supplies a fallback, so a category without items returns null
         * from getItems.
         */
        public static class GiftBean implements Serializable {

            private String category_name;
            private String category_id;
            private List<ItemsBean> items;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One gift entry. It is also the element type of the flat list in HnGiftScrawlModel,
             * so a field added here shows up in both responses. Every value except check is a
             * String, including coin and score amounts, so callers must parse them before
             * comparing. Compared as strings, "100" sorts before "99".
             */
            public static class ItemsBean implements Serializable {

                private String gift_name;
                private String gift_detail;
                private String gift_source;
                private String gift_id;
                /**
                 * Starts as "0" rather than null, so an item whose coin value was never assigned
                 * still returns a parseable number. Passing null to setGift_coin replaces this
                 * default with null.
                 */
                private String gift_coin = "0";
                private String gift_logo;
                private String nobility_name;
                private String gift_buy_category;
                private String gift_score;
                /**
                 * The "N" initial values on this and the other flag fields make an unassigned flag
                 * read as "N" instead of null. Nothing in this class compares these flags, so what
                 * each value means is decided by the callers that read them.
                 */
                private String nobility_flg = "N";
                private String nobility_show_flg = "N";
                private String gift_fans_group_level;
                private String gift_magical_source;
                private String gift_magical_decr_heart_value_flg;
                private String gift_mp4_source;
                private String goods_category;
                private String title_show;
                private String title_rule_url;
                private String title_gift_logo;

                /**
                 * Unlike the flags initialised to "N", this field and gift_continuous_flg start as
                 * null. A caller testing them must therefore handle null as well as any flag text.
                 */
                private String gift_return_site_flg;

                private String gift_continuous_flg;
                private String user_title_flg = "N";

                private String gift_draw_flg = "N";
                private String gift_love_wall_flg = "N";
                /**
                 * Starts as "0", while love_wall_show_time starts as the display text "1天".
                 * Neither value is derived from the other, so setting one leaves the other
                 * unchanged.
                 */
                private String gift_love_wall_show_hour = "0";
                private String love_wall_show_time = "1天";

                private String week_gift_flg = "N";
                private String gift_all_room_scroll_flg = "N";
                private String gift_activity_flg = "N";
                /**
                 * The only non-String field. It is a primitive boolean that starts false and can
                 * never be null. It changes only through setCheck, which keeps it apart from the
                 * string flags.
                 */
                private boolean check = false;

                public String getGift_mp4_source() {
                    return gift_mp4_source;
                }

                public void setGift_mp4_source(String gift_mp4_source) {
                    this.gift_mp4_source = gift_mp4_source;
                }

                public String getGift_fans_group_level() {
                    return gift_fans_group_level;
                }

                public void setGift_fans_group_level(String gift_fans_group_level) {
                    this.gift_fans_group_level = gift_fans_group_level;
                }

                public String getTitle_gift_logo() {
                    return title_gift_logo;
                }

                public void setTitle_gift_logo(String title_gift_logo) {
                    this.title_gift_logo = title_gift_logo;
                }

                public String getGift_return_site_flg() {
                    return gift_return_site_flg;
                }

                public void setGift_return_site_flg(String gift_return_site_flg) {
                    this.gift_return_site_flg = gift_return_site_flg;
                }

                public String getGift_continuous_flg() {
                    return gift_continuous_flg;
                }

                public void setGift_continuous_flg(String gift_continuous_flg) {
                    this.gift_continuous_flg = gift_continuous_flg;
                }

                public String getGift_magical_source() {
                    return gift_magical_source;
                }

                public void setGift_magical_source(String gift_magical_source) {
                    this.gift_magical_source = gift_magical_source;
                }

                public String getGift_magical_decr_heart_value_flg() {
                    return gift_magical_decr_heart_value_flg;
                }

                public void setGift_magical_decr_heart_value_flg(String gift_magical_decr_heart_value_flg) {
                    this.gift_magical_decr_heart_value_flg = gift_magical_decr_heart_value_flg;
                }

                public String getUser_title_flg() {
                    return user_title_flg;
                }

                public void setUser_title_flg(String user_title_flg) {
                    this.user_title_flg = user_title_flg;
                }

                public String getGoods_category() {
                    return goods_category;
                }

                public void setGoods_category(String goods_category) {
                    this.goods_category = goods_category;
                }

                public String getTitle_show() {
                    return title_show;
                }

                public void setTitle_show(String title_show) {
                    this.title_show = title_show;
                }

                public String getTitle_rule_url() {
                    return title_rule_url;
                }

                public void setTitle_rule_url(String title_rule_url) {
                    this.title_rule_url = title_rule_url;
                }

                public String getGift_activity_flg() {
                    return gift_activity_flg;
                }

                public void setGift_activity_flg(String gift_activity_flg) {
                    this.gift_activity_flg = gift_activity_flg;
                }

                public String getGift_all_room_scroll_flg() {
                    return gift_all_room_scroll_flg;
                }

                public void setGift_all_room_scroll_flg(String gift_all_room_scroll_flg) {
                    this.gift_all_room_scroll_flg = gift_all_room_scroll_flg;
                }

                public String getWeek_gift_flg() {
                    return week_gift_flg;
                }

                public void setWeek_gift_flg(String week_gift_flg) {
                    this.week_gift_flg = week_gift_flg;
                }

                public String getLove_wall_show_time() {
                    return love_wall_show_time;
                }

                public void setLove_wall_show_time(String love_wall_show_time) {
                    this.love_wall_show_time = love_wall_show_time;
                }

                public String getGift_love_wall_flg() {
                    return gift_love_wall_flg;
                }

                public void setGift_love_wall_flg(String gift_love_wall_flg) {
                    this.gift_love_wall_flg = gift_love_wall_flg;
                }

                public String getGift_love_wall_show_hour() {
                    return gift_love_wall_show_hour;
                }

                public void setGift_love_wall_show_hour(String gift_love_wall_show_hour) {
                    this.gift_love_wall_show_hour = gift_love_wall_show_hour;
                }

                public String getGift_draw_flg() {
                    return gift_draw_flg;
                }

                public void setGift_draw_flg(String gift_draw_flg) {
                    this.gift_draw_flg = gift_draw_flg;
                }

                public String getNobility_name() {
                    return nobility_name;
                }

                public void setNobility_name(String nobility_name) {
                    this.nobility_name = nobility_name;
                }

                public String getNobility_flg() {
                    return nobility_flg;
                }

                public void setNobility_flg(String nobility_flg) {
                    this.nobility_flg = nobility_flg;
                }

                public String getNobility_show_flg() {
                    return nobility_show_flg;
                }

                public void setNobility_show_flg(String nobility_show_flg) {
                    this.nobility_show_flg = nobility_show_flg;
                }

                public String getGift_score() {
                    return gift_score;
                }

                public void setGift_score(String gift_score) {
                    this.gift_score = gift_score;
                }

                public String getGift_buy_category() {
                    return gift_buy_category;
                }

                public void setGift_buy_category(String gift_buy_category) {
                    this.gift_buy_category = gift_buy_category;
                }

                /**
                 * Named isCheck rather than getCheck because the field is a primitive boolean.
                 * This follows the JavaBeans convention, so bean-based tools see a boolean
                 * property named check.
                 */
                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public String getGift_id() {
                    return gift_id;
                }

                public void setGift_id(String gift_id) {
                    this.gift_id = gift_id;
                }


                public String getGift_name() {
                    return gift_name;
                }

                public void setGift_name(String gift_name) {
                    this.gift_name = gift_name;
                }

                public String getGift_detail() {
                    return gift_detail;
                }

                public void setGift_detail(String gift_detail) {
                    this.gift_detail = gift_detail;
                }

                /**
                 * Returns the stored string unchanged. Because of the "0" initializer, it is
                 * non-null unless setGift_coin was given null.
                 */
                public String getGift_coin() {
                    return gift_coin;
                }

                public void setGift_coin(String gift_coin) {
                    this.gift_coin = gift_coin;
                }

                public String getGift_logo() {
                    return gift_logo;
                }

                public void setGift_logo(String gift_logo) {
                    this.gift_logo = gift_logo;
                }


                public String getGift_source() {
                    return gift_source;
                }

                public void setGift_source(String gift_source) {
                    this.gift_source = gift_source;
                }

            }
        }
    }
}
