/*
 * Holds one account under d: identity, token, balances, room ids, display sources, counters and
 * on/off flags, all as Strings that callers parse or compare. Two nested types hang off d: TimBean
 * with a single sign string, and AccountListBean rows that each hold an account's id, number,
 * nickname, avatar and a fast-login token. DBean and both nested types implement Serializable, so
 * d can be stored and read back whole, which makes every field type part of that contract. The
 * only logic is getUserShowNew, which turns one flag into a boolean; every other member passes its
 * value through unchanged.
 */
package com.seldarel.model;

import com.seldarel.bean.HnUserBubbleBean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user. Every login path (/account/login/*, /account/register/index, the profile
 * reload and /account/login/switchAccount) answers with this shape; HnUserControl keeps d as the
 * current session and HnConstants.setUserData caches the whole model in Hawk under USER_INFO.
 * All flags are raw strings ("Y"/"N") and stay null when the reply leaves them out.
 */
public class HnLoginModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape;
     * adding or removing a field changes it, and reading data written before the change throws
     * InvalidClassException. Every field type must also be serializable.
     */
    public static class DBean implements Serializable {

        /**
         * Kept as text and compared with equals, so "1001" and "01001" are different users.
         */
        private String user_id; // 用户ID
        private String user_number; // 靓号/展示ID
        private String user_nickname;
        private String user_avatar;
        private String user_gender; // male / female; 未设置时为空或 unset
        private String user_intro; // 个人简介
        /**
         * Nothing here normalizes this value, so test for a bound phone with a null check and
         * isEmpty() together; both null and an empty string stay possible.
         */
        private String user_phone; // 绑定的手机号，空表示未绑定
        /**
         * Changes only through setAccess_token or a new DBean; the model keeps no expiry and makes
         * no check, so an old token stays until something replaces it.
         */
        private String access_token;
        /**
         * Null until set, so read getTim() into a local and test it before calling getSign(), or
         * the chain throws NullPointerException.
         */
        private TimBean tim; // IM 登录签名
        /** 同一手机号下的多个账号；非空时先让用户选择账号 */
        private List<AccountListBean> account_list;
        private String user_account; // 多账号登录时回传的账号，由客户端写入
        private String user_pwd; // 多账号登录时回传的密码，由客户端写入
        /**
         * Kept as text and never parsed here, so match codes with equals on the exact string; a
         * leading zero or a space makes it a different code.
         */
        private String error_code; // 如 10082：新设备需验证手机号
        /**
         * Read it the way getUserShowNew reads its flag, literal first as in
         * "Y".equals(has_password), so a missing value counts as no password instead of throwing.
         */
        private String has_password; // Y 已设置登录密码
        /**
         * Balances are Strings, so parse them before arithmetic; use new BigDecimal(value)
         * wherever fractions can occur, since Integer.parseInt("12.50") throws
         * NumberFormatException.
         */
        private String user_coin; // 金币余额
        private String user_dot; // 收益(钻石)余额
        private String user_cash; // 可提现金额
        /**
         * Kept apart from user_live_room_id; the two ids are set independently, so one being
         * filled says nothing about the other.
         */
        private String user_room_id; // 派对房ID，"0" 表示还没有
        private String user_live_room_id; // 自己的直播间ID
        private String user_is_anchor; // Y 主播
        private String user_organization_id; // 所在公会ID，空或 "0" 表示未加入
        /**
         * A switch on this String throws NullPointerException when it is null, so test for null
         * before branching on its values.
         */
        private String user_certification_flg; // 实名认证：Y 已认证 / R 未通过 / C 审核中 / 其它未认证
        private String technician_user_status; // 陪玩师状态，空或 N 表示不是陪玩师
        private String technician_user_cancel_desc;
        private String technician_user_five_response; // 五分钟急速响应开关 Y/N
        private String new_device_flg; // Y 新设备
        /**
         * Both URLs are used as given and have no default here, so check for null or empty before
         * loading either one.
         */
        private String customer_service_url;
        private String device_first_recharge_url;
        private String user_show_new; // Y 显示新人标识
        private String user_agent_category; // 新人标识的分类
        /**
         * Levels are text; Integer.parseInt("12") gives 12 for comparisons, while a null or empty
         * level throws NumberFormatException.
         */
        private String user_rich_level; // 财富等级
        private String user_charm_level; // 魅力等级
        /**
         * This and the other source strings below are kept as given and never resolved or loaded
         * here, so callers handle null and empty before drawing anything from them.
         */
        private String user_nobility_source; // 贵族勋章
        private String user_title_source; // 头衔
        private String user_frame_source; // 头像框
        private String user_avatar_frame;
        private String user_avatar_frame_svga;
        private String user_sound_wave_source; // 麦位声波
        private String user_bubble_source; // 聊天气泡
        /**
         * This is the only field whose type is declared outside this file, and since DBean is
         * Serializable, HnUserBubbleBean must be serializable for d to be written out.
         */
        private HnUserBubbleBean user_bubble_info; // 聊天气泡详情(点九图和四角动图)
        /**
         * To change a count locally, parse it, adjust it and store it as text again; for example
         * "41" becomes "42" via Integer.toString(Integer.parseInt(total) + 1).
         */
        private String user_follow_total; // 关注数
        private String user_fans_total; // 粉丝数
        private String user_posts_total; // 动态数
        private String user_room_collect_total; // 收藏房间数
        /**
         * The flag strings below are raw; test each with the literal first, as in
         * "Y".equals(flag), so that null reads as off instead of throwing.
         */
        private String say_hi_open_flg; // Y 开启自动打招呼
        /**
         * Stored independently of say_hi_open_flg; nothing here clears the content when the flag
         * is off.
         */
        private String say_hi_content;
        private String user_rank_show_flg; // Y 在榜单中显示
        private String user_enter_room_show_flg; // Y 进房时显示
        private String user_enter_room_info_show_flg;
        private String user_scan_profile_notice_flg; // Y 访客提醒
        private String user_get_stranger_msg_flg; // Y 接收陌生人消息
        private String user_teenagers_flg; // Y 青少年模式
        private String forest_game_group; // 森林游戏的 IM 群ID

        /**
         * True only for the exact string "Y"; getUser_show_new returns the raw string.
         */
        public boolean getUserShowNew() {
            // The literal is the receiver, so a null field gives false instead of a
            // NullPointerException, and "y" or "Yes" also give false. A reader of bean getters
            // would see this as a userShowNew property separate from user_show_new.
            return "Y".equals(user_show_new);
        }

        /**
         * The getters and setters below pass values straight through with no checks, trimming or
         * copying, and a setter call replaces the field for every holder of this DBean.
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

        public String getUser_intro() {
            return user_intro;
        }

        public void setUser_intro(String user_intro) {
            this.user_intro = user_intro;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public TimBean getTim() {
            return tim;
        }

        public void setTim(TimBean tim) {
            this.tim = tim;
        }

        /**
         * Returns the stored list itself, so sorting or filtering it in place reorders the model's
         * own data.
         */
        public List<AccountListBean> getAccount_list() {
            return account_list;
        }

        public void setAccount_list(List<AccountListBean> account_list) {
            this.account_list = account_list;
        }

        public String getUser_account() {
            return user_account;
        }

        public void setUser_account(String user_account) {
            this.user_account = user_account;
        }

        public String getUser_pwd() {
            return user_pwd;
        }

        public void setUser_pwd(String user_pwd) {
            this.user_pwd = user_pwd;
        }

        public String getError_code() {
            return error_code;
        }

        public void setError_code(String error_code) {
            this.error_code = error_code;
        }

        public String getHas_password() {
            return has_password;
        }

        public void setHas_password(String has_password) {
            this.has_password = has_password;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public String getUser_dot() {
            return user_dot;
        }

        public void setUser_dot(String user_dot) {
            this.user_dot = user_dot;
        }

        public String getUser_cash() {
            return user_cash;
        }

        public void setUser_cash(String user_cash) {
            this.user_cash = user_cash;
        }

        public String getUser_room_id() {
            return user_room_id;
        }

        public void setUser_room_id(String user_room_id) {
            this.user_room_id = user_room_id;
        }

        public String getUser_live_room_id() {
            return user_live_room_id;
        }

        public void setUser_live_room_id(String user_live_room_id) {
            this.user_live_room_id = user_live_room_id;
        }

        public String getUser_is_anchor() {
            return user_is_anchor;
        }

        public void setUser_is_anchor(String user_is_anchor) {
            this.user_is_anchor = user_is_anchor;
        }

        public String getUser_organization_id() {
            return user_organization_id;
        }

        public void setUser_organization_id(String user_organization_id) {
            this.user_organization_id = user_organization_id;
        }

        public String getUser_certification_flg() {
            return user_certification_flg;
        }

        public void setUser_certification_flg(String user_certification_flg) {
            this.user_certification_flg = user_certification_flg;
        }

        public String getTechnician_user_status() {
            return technician_user_status;
        }

        public void setTechnician_user_status(String technician_user_status) {
            this.technician_user_status = technician_user_status;
        }

        public String getTechnician_user_cancel_desc() {
            return technician_user_cancel_desc;
        }

        public void setTechnician_user_cancel_desc(String technician_user_cancel_desc) {
            this.technician_user_cancel_desc = technician_user_cancel_desc;
        }

        public String getTechnician_user_five_response() {
            return technician_user_five_response;
        }

        public void setTechnician_user_five_response(String technician_user_five_response) {
            this.technician_user_five_response = technician_user_five_response;
        }

        public String getNew_device_flg() {
            return new_device_flg;
        }

        public void setNew_device_flg(String new_device_flg) {
            this.new_device_flg = new_device_flg;
        }

        public String getCustomer_service_url() {
            return customer_service_url;
        }

        public void setCustomer_service_url(String customer_service_url) {
            this.customer_service_url = customer_service_url;
        }

        public String getDevice_first_recharge_url() {
            return device_first_recharge_url;
        }

        public void setDevice_first_recharge_url(String device_first_recharge_url) {
            this.device_first_recharge_url = device_first_recharge_url;
        }

        public String getUser_show_new() {
            return user_show_new;
        }

        /**
         * getUserShowNew reads this same field, so a set here changes its result at once; for
         * example, setting "Y" turns it to true.
         */
        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        public String getUser_agent_category() {
            return user_agent_category;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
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

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }

        public String getUser_frame_source() {
            return user_frame_source;
        }

        public void setUser_frame_source(String user_frame_source) {
            this.user_frame_source = user_frame_source;
        }

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public String getUser_avatar_frame_svga() {
            return user_avatar_frame_svga;
        }

        public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
            this.user_avatar_frame_svga = user_avatar_frame_svga;
        }

        public String getUser_sound_wave_source() {
            return user_sound_wave_source;
        }

        public void setUser_sound_wave_source(String user_sound_wave_source) {
            this.user_sound_wave_source = user_sound_wave_source;
        }

        public String getUser_bubble_source() {
            return user_bubble_source;
        }

        public void setUser_bubble_source(String user_bubble_source) {
            this.user_bubble_source = user_bubble_source;
        }

        public HnUserBubbleBean getUser_bubble_info() {
            return user_bubble_info;
        }

        public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
            this.user_bubble_info = user_bubble_info;
        }

        public String getUser_follow_total() {
            return user_follow_total;
        }

        public void setUser_follow_total(String user_follow_total) {
            this.user_follow_total = user_follow_total;
        }

        public String getUser_fans_total() {
            return user_fans_total;
        }

        public void setUser_fans_total(String user_fans_total) {
            this.user_fans_total = user_fans_total;
        }

        public String getUser_posts_total() {
            return user_posts_total;
        }

        public void setUser_posts_total(String user_posts_total) {
            this.user_posts_total = user_posts_total;
        }

        public String getUser_room_collect_total() {
            return user_room_collect_total;
        }

        public void setUser_room_collect_total(String user_room_collect_total) {
            this.user_room_collect_total = user_room_collect_total;
        }

        public String getSay_hi_open_flg() {
            return say_hi_open_flg;
        }

        public void setSay_hi_open_flg(String say_hi_open_flg) {
            this.say_hi_open_flg = say_hi_open_flg;
        }

        public String getSay_hi_content() {
            return say_hi_content;
        }

        public void setSay_hi_content(String say_hi_content) {
            this.say_hi_content = say_hi_content;
        }

        public String getUser_rank_show_flg() {
            return user_rank_show_flg;
        }

        public void setUser_rank_show_flg(String user_rank_show_flg) {
            this.user_rank_show_flg = user_rank_show_flg;
        }

        public String getUser_enter_room_show_flg() {
            return user_enter_room_show_flg;
        }

        public void setUser_enter_room_show_flg(String user_enter_room_show_flg) {
            this.user_enter_room_show_flg = user_enter_room_show_flg;
        }

        public String getUser_enter_room_info_show_flg() {
            return user_enter_room_info_show_flg;
        }

        public void setUser_enter_room_info_show_flg(String user_enter_room_info_show_flg) {
            this.user_enter_room_info_show_flg = user_enter_room_info_show_flg;
        }

        public String getUser_scan_profile_notice_flg() {
            return user_scan_profile_notice_flg;
        }

        public void setUser_scan_profile_notice_flg(String user_scan_profile_notice_flg) {
            this.user_scan_profile_notice_flg = user_scan_profile_notice_flg;
        }

        public String getUser_get_stranger_msg_flg() {
            return user_get_stranger_msg_flg;
        }

        public void setUser_get_stranger_msg_flg(String user_get_stranger_msg_flg) {
            this.user_get_stranger_msg_flg = user_get_stranger_msg_flg;
        }

        public String getUser_teenagers_flg() {
            return user_teenagers_flg;
        }

        public void setUser_teenagers_flg(String user_teenagers_flg) {
            this.user_teenagers_flg = user_teenagers_flg;
        }

        public String getForest_game_group() {
            return forest_game_group;
        }

        public void setForest_game_group(String forest_game_group) {
            this.forest_game_group = forest_game_group;
        }

        /**
         * Must stay Serializable because DBean holds it; sign is its only field and stays null
         * until set.
         */
        public static class TimBean implements Serializable {

            /**
             * Kept as given; nothing here tracks when it was issued, so a new one arrives only
             * through setSign or a new TimBean.
             */
            private String sign; // 腾讯 IM 的 userSig

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }

        /**
         * One account of a phone number that has several; shown in the account picker.
         */
        public static class AccountListBean implements Serializable {

            /**
             * Pick a row by user_id and not by display text, because nothing here keeps nicknames
             * or avatars unique across rows.
             */
            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;
            /**
             * Null until set; each row carries its own token and nothing here ties it to the other
             * rows, so send the chosen row's token.
             */
            private String fast_login_token; // 选中该账号后随登录请求回传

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

            public String getFast_login_token() {
                return fast_login_token;
            }

            public void setFast_login_token(String fast_login_token) {
                this.fast_login_token = fast_login_token;
            }
        }
    }
}
