/*
 * Each page address is a fixed path appended to H5, which is read from NetConstant once when the
 * class initialises. The fields are plain public statics, so a value changes only when it is
 * assigned again. Code that read a field earlier keeps the old string.
 */
package com.hn.library.config;

/**
 * H5 pages of the app (agreements, rules, help). They start from the configured H5 host and are
 * not final: NetConstant.setup assigns them again, in the same shape, after Kiwi has rewritten the
 * host.
 */
public class HnUrl {

    /**
     * H5 is private and final, so later host changes do not reach it; only assigning the public
     * fields again updates them.
     */
    private static final String H5 = NetConstant.getWebHttpUrl();

    public static String LIVE_HOST_AUTH = H5 + "/user/applyForAnchor/";
    public static String REGISTER_AGREEMENT = H5 + "/agreement/wanyouchat/register_rule.html";
    public static String BIG_RECHARGE_AGREEMENT = H5 + "/agreement/wanyouchat/large_top-up_rule.html";
    public static String THIRD_PARTY_SDK_COLLECT_AGREEMENT = H5 + "/agreement/wanyouchat/sdk_collect_info.html";
    public static String USER_INFO_LIST_COLLECT_AGREEMENT = H5 + "/agreement/wanyouchat/app_collect_info.html";
    public static String PRIVACY_AGREEMENT = H5 + "/agreement/wanyouchat/privacy_rule.html";
    public static String LIVE_AGREEMENT = H5 + "/agreement/wanyouchat/live_rule.html";
    public static String USER_APP_POSTS = H5 + "/agreement/wanyouchat/posts_rule.html";
    public static String TEENAGERS_RULE = H5 + "/agreement/wanyouchat/teenagers_rule.html";
    /**
     * Ends in "?uid=", so a value appended by the caller becomes the uid query parameter.
     */
    public static String RULE_HELP = H5 + "/question/wanyouchat.html?uid=";
    public static String RULE_RECHARGE = H5 + "/agreement/wanyouchat/recharge_rule.html";
    public static String RULE_EXCHANGE = H5 + "/agreement/wanyouchat/coin_rule.html";
    public static String RULE_REDPACKET = H5 + "/agreement/wanyouchat/red_envelope.html";
    public static String RULE_WITHDRAW = H5 + "/agreement/wanyouchat/withdraw_rule.html";
    public static String RULE_REALNAME = H5 + "/agreement/wanyouchat/user_certification_rule.html";
    public static String RULE_MUSIC_LEADER = H5 + "/agreement/wanyouchat/music_leader_rule.html";

    public static String TECHNICIAN_CHECK_REMARK = H5 + "/kv/technician_check_remark";
    public static String JOIN_ORG_HINT_URL = H5 + "/index/joinorghint/";
}
