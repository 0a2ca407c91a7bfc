/*
 * Holds one pushed message as a plain tree of mutable beans. The outer object carries a type
 * string, a message string and a DataBean, and DataBean links one FuserBean, one CattleInfoBean
 * and a list of GiftListBean entries. No method computes anything: each getter returns its field
 * as stored and each setter replaces it without checks, so every reference and string reads as
 * null until something sets it. All nested types are static, so each can be built on its own and
 * attached through the setters in any order.
 */
package com.bellenor.live.room.game.cattle;

import java.util.List;

public class HnCattlePushModel {

    /**
     * Kept as a free string; nothing here limits it to known values, so a caller branching on it
     * needs a default case and a null check.
     */
    private String type;
    /**
     * Independent of DataBean.msg; setting one leaves the other unchanged, so a reader has to
     * choose which one to use.
     */
    private String msg;
    /**
     * Null until setData is called, so a chained read such as getData().getFuser() throws
     * NullPointerException when either level is absent.
     */
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload beside type and msg; its five fields start null, and gift_list can be null rather
     * than empty, so readers must check before iterating.
     */
    public static class DataBean {

        /**
         * Stored as a string, so any numeric comparison or ordering needs parsing by the caller
         * first.
         */
        private String game_id;
        private FuserBean fuser;
        private String msg;
        /**
         * A single object rather than a list; it is null when no value was set.
         */
        private CattleInfoBean cattle_info;
        /**
         * The element type is the GiftListBean nested in this outer class, a different type from
         * the one nested in the nugget model's DataBean.
         */
        private List<GiftListBean> gift_list;

        public CattleInfoBean getCattle_info() {
            return cattle_info;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public void setCattle_info(CattleInfoBean cattle_info) {
            this.cattle_info = cattle_info;
        }

        public FuserBean getFuser() {
            return fuser;
        }

        public void setFuser(FuserBean fuser) {
            this.fuser = fuser;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean's contents.
         */
        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        /**
         * Keeps the caller's list object rather than a copy, so later edits to that list show up
         * here; null is accepted.
         */
        public void setGift_list(List<GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }


    }

    /**
     * Declared beside DataBean, so its full name is HnCattlePushModel.FuserBean. It lacks the
     * user_nobility_level field that the nugget model's FuserBean has, so the two types can't be
     * swapped, and copying from that one into this one drops that value.
     */
    public static class FuserBean {

        /**
         * Every attribute is a String, including level-like ones such as user_charm_level and
         * user_rich_level; arithmetic on them needs parsing with a null and format check, since
         * Integer.parseInt throws on null or blank text.
         */
        private String user_id;
        private String user_number;
        private String user_avatar;
        private String user_avatar_frame;
        private String user_charm_level;
        private String user_nickname;
        private String user_gender;
        private String user_birth;
        private String user_show_new;
        private String user_agent_category;
        private String user_mount;
        private String user_cp_flg;
        private String user_mount_name;
        private String user_mount_source;
        private String user_bubble;
        private String user_bubble_source;
        private String user_frame_source;
        private String user_sound_wave_source;
        private String user_entrance_effects_source;
        private String user_title_source;
        private String user_nobility_source;
        private String user_rich_level;
        private String user_is_member;

        /**
         * Accessor names copy the underscore spelling of each field, so the bean-property names
         * are user_id and so on; renaming a field or accessor changes the name seen by any code
         * that maps properties by name.
         */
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

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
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

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getUser_show_new() {
            return user_show_new;
        }

        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        public String getUser_agent_category() {
            return user_agent_category;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
        }

        public String getUser_mount() {
            return user_mount;
        }

        public void setUser_mount(String user_mount) {
            this.user_mount = user_mount;
        }

        public String getUser_cp_flg() {
            return user_cp_flg;
        }

        public void setUser_cp_flg(String user_cp_flg) {
            this.user_cp_flg = user_cp_flg;
        }

        public String getUser_mount_name() {
            return user_mount_name;
        }

        public void setUser_mount_name(String user_mount_name) {
            this.user_mount_name = user_mount_name;
        }

        public String getUser_mount_source() {
            return user_mount_source;
        }

        public void setUser_mount_source(String user_mount_source) {
            this.user_mount_source = user_mount_source;
        }

        public String getUser_bubble() {
            return user_bubble;
        }

        public void setUser_bubble(String user_bubble) {
            this.user_bubble = user_bubble;
        }

        public String getUser_bubble_source() {
            return user_bubble_source;
        }

        public void setUser_bubble_source(String user_bubble_source) {
            this.user_bubble_source = user_bubble_source;
        }

        public String getUser_frame_source() {
            return user_frame_source;
        }

        public void setUser_frame_source(String user_frame_source) {
            this.user_frame_source = user_frame_source;
        }

        public String getUser_sound_wave_source() {
            return user_sound_wave_source;
        }

        public void setUser_sound_wave_source(String user_sound_wave_source) {
            this.user_sound_wave_source = user_sound_wave_source;
        }

        public String getUser_entrance_effects_source() {
            return user_entrance_effects_source;
        }

        public void setUser_entrance_effects_source(String user_entrance_effects_source) {
            this.user_entrance_effects_source = user_entrance_effects_source;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }
    }

    /**
     * Pairs a name with odds, both held as strings; cattle_odds is neither parsed nor checked
     * here, so a caller that calculates with it must convert it first and handle null.
     */
    public static class CattleInfoBean {
        private String cattle_name;
        private String cattle_odds;

        public String getCattle_name() {
            return cattle_name;
        }

        public void setCattle_name(String cattle_name) {
            this.cattle_name = cattle_name;
        }

        public String getCattle_odds() {
            return cattle_odds;
        }

        public void setCattle_odds(String cattle_odds) {
            this.cattle_odds = cattle_odds;
        }
    }

    /**
     * One gift entry. gift_coin and gift_number are strings, so a total such as coin "10" times
     * number "3" = 30 is only possible after the caller parses both; a null or blank value makes
     * Integer.parseInt throw.
     */
    public static class GiftListBean {

        private String gift_id;
        private String gift_name;
        private String gift_logo;
        private String gift_coin;
        private String gift_number;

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

        public String getGift_logo() {
            return gift_logo;
        }

        public void setGift_logo(String gift_logo) {
            this.gift_logo = gift_logo;
        }

        public String getGift_coin() {
            return gift_coin;
        }

        public void setGift_coin(String gift_coin) {
            this.gift_coin = gift_coin;
        }

        public String getGift_number() {
            return gift_number;
        }

        public void setGift_number(String gift_number) {
            this.gift_number = gift_number;
        }
    }
}
