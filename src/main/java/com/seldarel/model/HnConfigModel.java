/*
 * Carries an app configuration response whose d part bundles switches held as text, two integer
 * rates, display names, a list of durations, an update record and two level tables. Each member is
 * a plain getter and setter pair with no checks or conversion, so values come back exactly as they
 * were set. Unset object and text fields read as null and the two int rates read as 0.
 * withdraw_min_money is the one exception, starting as "100". Yes/no switches are strings, so
 * callers compare text rather than booleans.
 */
package com.seldarel.model;

import java.util.List;

public class HnConfigModel extends BaseResponseModel {

    /**
     * fans_group_privilege_level : xxx
     * search_key_words : 的，地，在
     * version : {"app_version_name":"V2.0.0","app_version_code":2,"app_version_content":"这是更新内容","app_version_is_force":"yes","app_version_download_url":"http://dasdasdsadsa"}
     * withdraw_min_money : 100
     * coin_name : 金币
     * dot_name : 猫粮
     * user_change_nickname_interval_day : 7
     * rich_level_config : [{"level":"0","exp":""},{"level":"1","exp":"10000"},{"level":"2","exp":"30000"},{"level":"3","exp":"80000"},{"level":"4","exp":"200000"},{"level":"5","exp":"500000"},{"level":"6","exp":"1000000"},{"level":"7","exp":"3000000"},{"level":"8","exp":"600000"},{"level":"9","exp":"9999999"},{"level":"10","exp":"9999999"},{"level":"11","exp":"9999999"},{"level":"12","exp":"9999999"}]
     * charm_level_config : [{"level":"0","exp":""},{"level":"1","exp":"3000"},{"level":"2","exp":"10000"},{"level":"3","exp":"20000"},{"level":"4","exp":"40000"},{"level":"5","exp":"200000"},{"level":"6","exp":"1000000"},{"level":"7","exp":"2000000"},{"level":"8","exp":"4000000"},{"level":"9","exp":"9999999"},{"level":"10","exp":"9999999"},{"level":"11","exp":"9999999"},{"level":"12","exp":"9999999"}]
     * invite_view_show_flg: yes/no,是否展示邀请好友
     */

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Settings object; fields hold whatever was set, and nested objects and lists are stored and
     * returned by reference, never copied.
     */
    public static class DBean {
        private String show_live_stream;//live直播，matching配对,tab中是否展示入口
        private String show_activity_tab;//槲寄生发现页tab中推荐，是否展示入口
        private String technician_coin_name;//技师虚拟币昵称（配表“钻石”）
        private String customer_service_url;//客服中心URL(yse展示，no不展示)
        /**
         * Held as int, unlike the text switches, so an absent value reads as 0 rather than null.
         */
        private int private_redpacket_rate;//私有红包使用费率
        /**
         * Same int handling as private_redpacket_rate: 0 when never set.
         */
        private int redpacket_rate;//普通红包抽水费率
        private String mall_treasure_open;//是否开通寻宝商城（yes展示，no不展示）
        private String can_show_public_super;//(是否开通上热微信公众号，是-yse，否-no)
        private String examine_flg;//开关(yes打开审核、no关闭审核开关)
        private String fans_group_privilege_level;//粉丝团尊享头衔需要达到xx魅力等级
        /**
         * Kept as strings, so each entry must be parsed before it can be used as a number.
         */
        private List<String> forbid_duration;//禁言时长:3600,86400,2592000
        private String service_wechat;//客服微信
        private String invite_view_show_flg;//是否展示邀请好友
        private String search_key_words;//的，地，在
        private VersionBean version;
        /**
         * The initializer covers the case where the setter is never called; calling
         * setWithdraw_min_money(null) replaces it, so the getter can still return null.
         */
        private String withdraw_min_money = "100";
        private String coin_name;
        private String dot_name;
        private String user_change_nickname_interval_day;
        /**
         * Both level tables share LevelConfigBean; in the sample each has one entry per level from
         * 0 upward, with level 0 carrying an empty exp.
         */
        private List<LevelConfigBean> rich_level_config;
        private List<LevelConfigBean> charm_level_config;

        public String getShow_live_stream() {
            return show_live_stream;
        }

        public void setShow_live_stream(String show_live_stream) {
            this.show_live_stream = show_live_stream;
        }

        public String getShow_activity_tab() {
            return show_activity_tab;
        }

        public void setShow_activity_tab(String show_activity_tab) {
            this.show_activity_tab = show_activity_tab;
        }

        public String getCustomer_service_url() {
            return customer_service_url;
        }

        public void setCustomer_service_url(String customer_service_url) {
            this.customer_service_url = customer_service_url;
        }

        public int getPrivate_redpacket_rate() {
            return private_redpacket_rate;
        }

        public void setPrivate_redpacket_rate(int private_redpacket_rate) {
            this.private_redpacket_rate = private_redpacket_rate;
        }

        public String getCan_show_public_super() {
            return can_show_public_super;
        }

        public void setCan_show_public_super(String can_show_public_super) {
            this.can_show_public_super = can_show_public_super;
        }

        public String getMall_treasure_open() {
            return mall_treasure_open;
        }

        public void setMall_treasure_open(String mall_treasure_open) {
            this.mall_treasure_open = mall_treasure_open;
        }

        public int getRedpacket_rate() {
            return redpacket_rate;
        }

        public void setRedpacket_rate(int redpacket_rate) {
            this.redpacket_rate = redpacket_rate;
        }

        public String getExamine_flg() {
            return examine_flg;
        }

        public void setExamine_flg(String examine_flg) {
            this.examine_flg = examine_flg;
        }

        public String getFans_group_privilege_level() {
            return fans_group_privilege_level;
        }

        public void setFans_group_privilege_level(String fans_group_privilege_level) {
            this.fans_group_privilege_level = fans_group_privilege_level;
        }

        /**
         * Returns the stored list itself, or null if none was set.
         */
        public List<String> getForbid_duration() {
            return forbid_duration;
        }

        public void setForbid_duration(List<String> forbid_duration) {
            this.forbid_duration = forbid_duration;
        }

        public String getSearch_key_words() {
            return search_key_words;
        }

        public void setSearch_key_words(String search_key_words) {
            this.search_key_words = search_key_words;
        }

        public String getTechnician_coin_name() {
            return technician_coin_name;
        }

        public void setTechnician_coin_name(String technician_coin_name) {
            this.technician_coin_name = technician_coin_name;
        }

        public String getService_wechat() {
            return service_wechat;
        }

        public void setService_wechat(String service_wechat) {
            this.service_wechat = service_wechat;
        }

        public String getInvite_view_show_flg() {
            return invite_view_show_flg;
        }

        public void setInvite_view_show_flg(String invite_view_show_flg) {
            this.invite_view_show_flg = invite_view_show_flg;
        }

        /**
         * May be null when no version record was set, so check it before reading its fields.
         */
        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        /**
         * Returns "100" only while the setter has not been called.
         */
        public String getWithdraw_min_money() {
            return withdraw_min_money;
        }

        public void setWithdraw_min_money(String withdraw_min_money) {
            this.withdraw_min_money = withdraw_min_money;
        }

        public String getCoin_name() {
            return coin_name;
        }

        public void setCoin_name(String coin_name) {
            this.coin_name = coin_name;
        }

        public String getDot_name() {
            return dot_name;
        }

        public void setDot_name(String dot_name) {
            this.dot_name = dot_name;
        }

        public String getUser_change_nickname_interval_day() {
            return user_change_nickname_interval_day;
        }

        public void setUser_change_nickname_interval_day(String user_change_nickname_interval_day) {
            this.user_change_nickname_interval_day = user_change_nickname_interval_day;
        }

        /**
         * Returns the same list the setter stored; entries edited through it, such as a
         * setImageRes call, are seen by every holder of that list.
         */
        public List<LevelConfigBean> getRich_level_config() {
            return rich_level_config;
        }

        public void setRich_level_config(List<LevelConfigBean> rich_level_config) {
            this.rich_level_config = rich_level_config;
        }

        public List<LevelConfigBean> getCharm_level_config() {
            return charm_level_config;
        }

        public void setCharm_level_config(List<LevelConfigBean> charm_level_config) {
            this.charm_level_config = charm_level_config;
        }

        /**
         * Update record; app_version_code is its only numeric field, and app_version_create_time
         * is absent from the sample above, so it may stay null.
         */
        public static class VersionBean {
            /**
             * app_version_name : V2.0.0
             * app_version_code : 2
             * app_version_content : 这是更新内容
             * app_version_is_force : yes
             * app_version_download_url : http://dasdasdsadsa
             */

            private String app_version_name;
            /**
             * An int, so it can be compared numerically, unlike app_version_name, which is text
             * such as "V2.0.0"; it reads as 0 when never set.
             */
            private int app_version_code;
            private String app_version_content;
            /**
             * Text such as "yes" in the sample, so compare it as a string.
             */
            private String app_version_is_force;
            private String app_version_download_url;
            private String app_version_create_time;

            public String getApp_version_name() {
                return app_version_name;
            }

            public void setApp_version_name(String app_version_name) {
                this.app_version_name = app_version_name;
            }

            public int getApp_version_code() {
                return app_version_code;
            }

            public void setApp_version_code(int app_version_code) {
                this.app_version_code = app_version_code;
            }

            public String getApp_version_content() {
                return app_version_content;
            }

            public void setApp_version_content(String app_version_content) {
                this.app_version_content = app_version_content;
            }

            public String getApp_version_is_force() {
                return app_version_is_force;
            }

            public void setApp_version_is_force(String app_version_is_force) {
                this.app_version_is_force = app_version_is_force;
            }

            public String getApp_version_download_url() {
                return app_version_download_url;
            }

            public void setApp_version_download_url(String app_version_download_url) {
                this.app_version_download_url = app_version_download_url;
            }

            public String getApp_version_create_time() {
                return app_version_create_time;
            }

            public void setApp_version_create_time(String app_version_create_time) {
                this.app_version_create_time = app_version_create_time;
            }
        }

        /**
         * One row of a level table: level and exp come as text, while imageRes is not among the
         * sample keys and is set separately.
         */
        public static class LevelConfigBean {
            /**
             * level : 0
             * exp :
             */

            private String level;
            /**
             * Text that can be empty, as for level 0 in the sample; Integer.parseInt("") throws
             * NumberFormatException, so guard before parsing.
             */
            private String exp;
            /**
             * Int resource value that stays 0 until setImageRes is called; nothing in this class
             * fills it.
             */
            private int imageRes;

            public int getImageRes() {
                return imageRes;
            }

            public void setImageRes(int imageRes) {
                this.imageRes = imageRes;
            }

            public String getExp() {
                return exp;
            }

            public void setExp(String exp) {
                this.exp = exp;
            }

            /**
             * Text such as "0" to "12" in the sample; parse it before any numeric comparison.
             */
            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }
        }
    }
}
