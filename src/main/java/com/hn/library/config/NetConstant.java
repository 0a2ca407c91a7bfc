/*
 * Loads app-wide network and SDK settings from the Config returned by ConfigProvider into static
 * fields, and builds image, H5 and signed API URLs from them. Values copied in the static block
 * are fixed at class load, while the host getters read config on every call. When Kiwi is
 * configured, calling setup() after load swaps each host for a Kiwi-resolved local address. It
 * writes the new hosts back into config and recomputes the non-final URL fields here and in HnUrl,
 * so URLs built afterwards use the redirected hosts.
 */
package com.hn.library.config;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnPrefUtils;
import com.kiwi.sdk.Kiwi;

/**
 * <p>
 * Description: 一些常量
 *
 */
public class NetConstant {

    /**
     * Must stay declared before the static block, because static initializers run in text order
     * and the block dereferences config.
     */
    private static Config config = ConfigProvider.Companion.getConfig();

    public static final String KIWI_APPKEY;

    /**
     * 是否测试服
     */
    public static boolean SERVER_IS_TEST;
    /**
     * MD5 密钥
     */
    public static final String MD5_KEY = "YOUR_MD5_KEY";
    /**
     * 微信appkey
     */
    public static final String WX_APPKEY;
    /**
     * 微信appsecret
     */
    public static final String WX_APPSCRET;
    /**
     * qq的appkey
     */
    public static final String QQ_APPKEY = "";
    /**
     * qq的appsecret
     */
    public static final String QQ_APPSCRET = "";

    /**
     * 举报页面
     */
    public static String REPORT_URL;

    /**
     * 上传文件策略
     */
    public static String FILE_UPLOAD_API_TEN;

    /**
     * 腾讯云cos key
     */
    public static final String TENCENT_SECREID;
    public static final String TENCENT_SECRETKEY;
    public static final String IMAGE_CDN_COS_PATH;  //腾讯cos使用域名替换的地址
    public static final String IMAGE_CDN_PATH;
    public static final  String TENCENT_APPID;
    public static final String TENCENT_REGION;
    public static final  String TENCENT_BUCKET;
    public static final String essKey ;
    /**
     * Bugly appid
     */
    public static final String TEN_CRASH_APPID;
    /**
     * 即构 appid 与签名
     */
    public static final long ZEGO_APPID;
    public static final String ZEGO_APPSIGN;

    public static final String BUSINESS_ID = "YOUR_BUSINESS_ID";

    public static final String AES_KEY = "YOUR_AES_KEY";//默认密钥
    public static final String AES_IV = "YOUR_AES_IV";//默认偏移量
    public static final String AES_KEY_API = "AES_KEY_API";//接口密钥的存储键
    public static final String AES_KEY_PWD = "YOUR_AES_KEY_PWD";
    public static final String AES_IV_PWD = "YOUR_AES_IV_PWD";
    public static final String UMENG_APPID = "YOUR_UMENG_APPID";
    public static final String TIMEOFFSET = "TIMEOFFSET"; //时间戳偏移量



    static {
        // A missing Kiwi config yields an empty key instead of failing. isKiwiEnable and setup
        // make the same null check.
        KIWI_APPKEY = config.getKiwiConfig() == null ? "" : config.getKiwiConfig().getAppKey();
        SERVER_IS_TEST = config.getTest();
        // REPORT_URL and FILE_UPLOAD_API_TEN are not final because setup rebuilds them from
        // resolved hosts. The OSS-derived fields below stay final and are never redirected.
        REPORT_URL = config.getShowUrl() + "/#/reportExample";

        FILE_UPLOAD_API_TEN = config.getStaticUrl() + "/qcloud.php?action=createSignature";

        TENCENT_SECREID = config.getOssConfig().getAccessKeyId();
        TENCENT_SECRETKEY = config.getOssConfig().getAccessKeySecret();
        IMAGE_CDN_COS_PATH = "https://" + config.getOssConfig().getBucket() + "-" + config.getOssConfig().getAppId() + ".cos.accelerate.myqcloud.com";
        IMAGE_CDN_PATH = config.getOssConfig().getCdn();
        TENCENT_APPID = config.getOssConfig().getAppId();
        TENCENT_REGION = config.getOssConfig().getRegion();
        TENCENT_BUCKET = config.getOssConfig().getBucket();
        essKey = config.getOssConfig().getCdn() + "/image/20250806/20251245145278451527.png";
        TEN_CRASH_APPID = config.getBuglyAppId();
        ZEGO_APPID = config.getZegoId();
        ZEGO_APPSIGN = config.getZegoSign();
        WX_APPKEY = config.getWxAppKey();
        WX_APPSCRET = config.getWxAppSecret();
    }

    /**
     * Appends a thumbnail scaling query to the URL as given. The Mid, MostMin and Big variants
     * differ only in percentage (60, 20, 80) and skip setImageUrl, while Min and Max pass through
     * it first.
     */
    public static Uri setImageUriMid(String url){
        String imagePathKey = "?imageMogr2/thumbnail/!60p";
        Uri mUri = Uri.parse(url + imagePathKey);
        return mUri;
    }

    public static Uri setImageUriMin(String url){
        String imagePathKey = "?imageMogr2/thumbnail/!40p";
        Uri mUri = Uri.parse(setImageUrl(url) + imagePathKey);
        return mUri;
    }

    public static Uri setImageUriMostMin(String url){
        String imagePathKey = "?imageMogr2/thumbnail/!20p";
        Uri mUri = Uri.parse(url + imagePathKey);
        return mUri;
    }

    public static Uri setImageUriBig(String url){
        String imagePathKey = "?imageMogr2/thumbnail/!80p";
        Uri mUri = Uri.parse(url + imagePathKey);
        return mUri;
    }

    public static Uri setImageUriMax(String url){
        String imagePathKey = "";
        Uri mUri = Uri.parse(setImageUrl(url) + imagePathKey);
        return mUri;
    }

    /**
     * 更换为用户设置的图片域名
     */
    public static String setImageUrl(String url){
        // An empty or null URL returns a fixed fallback string, so Uri.parse and callers always
        // receive a non-null value.
        if(TextUtils.isEmpty(url)){
            return "http://1111";
        }
        // Relative paths are prefixed with the domain from HnAppConfigUtil.getTencentConfig, and a
        // slash is added only when missing. Both "img/a.png" and "/img/a.png" become that domain
        // plus "/img/a.png".
        if(!url.startsWith("http")){
            return HnAppConfigUtil.getTencentConfig(IMAGE_CDN_PATH) + (url.startsWith("/") ? "" : "/") + url;
        }
        String imagePathKey = HnAppConfigUtil.getTencentConfig(IMAGE_CDN_PATH);
        // Only absolute URLs on the accelerated COS domain are rewritten. Absolute URLs on other
        // hosts are returned unchanged.
        if(url.startsWith(IMAGE_CDN_COS_PATH)){
            String newPath = url.replace(IMAGE_CDN_COS_PATH, imagePathKey);
            return newPath;
        }
        return url;
    }

    public static boolean isKiwiEnable(){
      return config.getKiwiConfig() != null;
    }

    /**
     * Does nothing without a Kiwi config. A host whose lookup fails keeps its configured value
     * through kiwiUrl's fallback. An exception stops the remaining assignments but keeps any
     * already written, so config and HnUrl can be left partly updated.
     */
    public static void setup(){
        KiwiConfig kiwiConfig = config.getKiwiConfig();
        if(kiwiConfig == null){
            return;
        }
        try{
            String apiUrl  = kiwiUrl(kiwiConfig.getApiName(),config.getApiUrl());
            String h5Url  = kiwiUrl(kiwiConfig.getH5Name(),config.getH5Url());
            String showUrl = kiwiUrl(kiwiConfig.getShowName(),config.getShowUrl());
            String staticUrl =kiwiUrl(kiwiConfig.getStaticName(),config.getStaticUrl());
            String gameUrl =kiwiUrl(kiwiConfig.getGameName(),config.getGameUrl());
            config.setApiUrl(apiUrl);
            config.setH5Url(h5Url);
            config.setShowUrl(showUrl);
            config.setStaticUrl(staticUrl);
            config.setGameUrl(gameUrl);
            REPORT_URL = showUrl+"/#/reportExample";
            FILE_UPLOAD_API_TEN = staticUrl+"/qcloud.php?action=createSignature";
            HnUrl.LIVE_HOST_AUTH = h5Url + "/user/applyForAnchor/";
            HnUrl.REGISTER_AGREEMENT =  h5Url + "/agreement/wanyouchat/register_rule.html";
            HnUrl.BIG_RECHARGE_AGREEMENT = h5Url + "/agreement/wanyouchat/large_top-up_rule.html";
            HnUrl.THIRD_PARTY_SDK_COLLECT_AGREEMENT = h5Url + "/agreement/wanyouchat/sdk_collect_info.html";
            HnUrl.USER_INFO_LIST_COLLECT_AGREEMENT = h5Url + "/agreement/wanyouchat/app_collect_info.html";
            HnUrl.PRIVACY_AGREEMENT = h5Url + "/agreement/wanyouchat/privacy_rule.html";
            HnUrl.LIVE_AGREEMENT = h5Url + "/agreement/wanyouchat/live_rule.html";
            HnUrl.USER_APP_POSTS = h5Url + "/agreement/wanyouchat/posts_rule.html";
            HnUrl.TEENAGERS_RULE = h5Url + "/agreement/wanyouchat/teenagers_rule.html";
            HnUrl.RULE_HELP = h5Url+"/question/wanyouchat.html?uid=";
            HnUrl.RULE_RECHARGE = h5Url+"/agreement/wanyouchat/recharge_rule.html";
            HnUrl.RULE_EXCHANGE = h5Url+"/agreement/wanyouchat/coin_rule.html";
            HnUrl.RULE_REDPACKET = h5Url+"/agreement/wanyouchat/red_envelope.html";
            HnUrl.RULE_WITHDRAW = h5Url + "/agreement/wanyouchat/withdraw_rule.html";
            HnUrl.RULE_REALNAME = h5Url + "/agreement/wanyouchat/user_certification_rule.html";
            HnUrl.RULE_MUSIC_LEADER = h5Url + "/agreement/wanyouchat/music_leader_rule.html";

            HnUrl.TECHNICIAN_CHECK_REMARK = h5Url + "/kv/technician_check_remark";
            HnUrl.JOIN_ORG_HINT_URL = h5Url + "/index/joinorghint/";

        }catch (Exception e){
          e.printStackTrace();
        }

    }

    private static String kiwiUrl(String name,String defaultUrl){
        StringBuffer host = new StringBuffer();
        StringBuffer port = new StringBuffer();
        int result =Kiwi.ServerToLocal(name,host,port);
        if(result == 0){
            String path = "http://" + host.toString() + ":" + port.toString();
            return  path;
        }else {
            return  defaultUrl;
        }
    }

    /**
     * Builds a signed API URL. The trimmed path gets a /v2 prefix, and the defenseSign query value
     * carries timestamp-nonce-hash.
     */
    public static String setHttpUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }

        // Seconds since the epoch plus the offset stored under TIMEOFFSET, which is 0 when absent.
        // For example, 1000 local seconds with a stored offset of -3 signs with 997.
        long timestamp = System.currentTimeMillis() / 1000 + HnPrefUtils.getLong(NetConstant.TIMEOFFSET, 0L);
        String nonce = EncryptUtils.getRadomString().toLowerCase();
        Log.e("----off", HnPrefUtils.getLong(NetConstant.TIMEOFFSET, 0L) + "");
        // The hash covers the /v2-prefixed path, the timestamp, the nonce and the key stored under
        // AES_KEY_API, which defaults to an empty string. The same /v2-prefixed path is then
        // placed in the returned URL.
        String defenseSign = EncryptUtils.getDefenseHash("/v2" + url, String.valueOf(timestamp), nonce, HnPrefUtils.getString(NetConstant.AES_KEY_API, ""));
        String defense = timestamp + "-" + nonce + "-" + defenseSign;
        String newUrl = getBaseHttpUrl() + "/v2" + url + "?defenseSign=" + defense;
        return newUrl;
    }

    //H5 的host链接
    public static String getWebHttpUrl() {
        String url = config.getH5Url();
        return url;
    }

    //个人主页的host链接
    public static String getShowHttpUrl() {
        String url = config.getShowUrl();
        return url;
    }

    //项目的host链接
    public static String getBaseHttpUrl() {
        String url = config.getApiUrl();
        return url;
    }

    /**
     * Key strings naming stored user data such as the uid, token, cached accounts and IM
     * signature.
     */
    public static class User{

        /** 用户id */
        public static final String UID = "UID";
        /** 缓存账号 */
        public static final String CACHED_ACCOUNT_LIST = "CACHED_ACCOUNT_LIST";
        /** IM 签名 */
        public static final String USER_IMSIG = "userSig";
        /** token */
        public static final String TOKEN = "TOKEN";
        /** 用户信息 */
        public static final String USER_INFO = "USER_INFO";
    }



    /**
     * Read from config on each call rather than cached in a static field.
     */
    public static int getTencentImAppid() {
        return config.getImAppId();
    }
}
