/*
 * Holds app-wide state for a multidex Android application: the application context, the version
 * values and device identifiers. onCreate stores the context and initialises HnPrefUtils, and
 * every static helper here depends on both being done first. initOkGo is not called from onCreate,
 * so a caller has to invoke it to set up OkGo and OkDownload. Both identifier helpers read a value
 * cached in preferences before asking the system, and write the system value back so later calls
 * are served from preferences.
 */
package com.hn.library;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.multidex.MultiDexApplication;

import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okserver.OkDownload;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HnBaseApplication extends MultiDexApplication {

    public static final String APP_NAME = "wanyouchat";
    public static final String APP_CNANNEL = "BPOURMINE";
    /**
     * These defaults only hold until onCreate overwrites them with the values from HnUtils.
     */
    public static long APP_VERSION_CODE = 185;// 版本code
    public static String APP_VERSION_NAME = "V3.4.4";// 版本名
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static field is assigned through this, so getContext returns null to anyone who
        // calls it before onCreate has run.
        this.mContext = getApplicationContext();
        // Preferences must be ready before getUniqueid or getDeviceId_2 are called, because both
        // read and write HnPrefUtils.
        HnPrefUtils.init(this);
        APP_VERSION_CODE = HnUtils.getVersionCode(this);
        APP_VERSION_NAME = HnUtils.getVersionName(this);
    }

    /**
     * 初始化okgo
     */
    public void initOkGo() {
        // 1. 初始化 okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //超时时间设置
        builder.readTimeout(9000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        // All three timeouts are 9000 ms, which is 9 s. Because setRetryCount(0) is used below, a
        // stalled request fails once after about 9 s and is not retried.
        builder.writeTimeout(9000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(9000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));            //使用sp保持cookie，如果cookie不过期，则一直有效

        // 2. 配置 okgo
        OkGo.getInstance().init(this)                           //必须调用初始化
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)   //缓存时间
                .setRetryCount(0);

        // 3. {okserver} 配置 okserver
        // 文件保存路径
        OkDownload.getInstance()
                .setFolder(HnUiUtils.getContext().getExternalFilesDir(null) + "/download/");
        //同时开启的下载个数
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
    }

    /**
     * Returns the cached id when one exists. Otherwise it reads ANDROID_ID and caches it. The
     * stored oaid may then replace that result.
     */
    public static String getUniqueid() {
        try {
            String androidid = HnPrefUtils.getString("uniqueid", "");
            if (TextUtils.isEmpty(androidid)) {
                // If ANDROID_ID comes back empty or null, nothing useful is cached, so the next
                // call queries Settings.Secure again.
                androidid = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                HnPrefUtils.setString("uniqueid", androidid);
            }

            // Fall back to the OAID when the android id is the all-zero placeholder
            if ("0000000000000000".equals(androidid)) {
                // The stored oaid is used only when it is non-empty and passes the prefix check.
                // Otherwise the android id is returned unchanged.
                if (!TextUtils.isEmpty(HnPrefUtils.getString("oaid", ""))
                        && !HnPrefUtils.getString("oaid", "").startsWith("00000000")) {
                    androidid = HnPrefUtils.getString("oaid", "");
                }
            }
            return androidid;
        } catch (Exception e) {
            // On any exception the id is read straight from Settings.Secure, with no caching and
            // no oaid substitution.
            return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }


    /**
     * The cached imei wins. A fresh read happens only when the stored consent flag is true and
     * READ_PHONE_STATE is granted. In every other case the method returns "".
     */
    public static String getDeviceId_2() {
        if (!TextUtils.isEmpty(HnPrefUtils.getString("imei", null))) {
            return HnPrefUtils.getString("imei", null);
        } else if (HnPrefUtils.getBoolean("Have_Agree_Get_IMEI", false) && ActivityCompat.checkSelfPermission(HnBaseApplication.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            String imei;
            try {
                imei = ((TelephonyManager) HnBaseApplication.getContext().getSystemService(TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                return "";
            }
            HnPrefUtils.setString("imei", imei);
            return imei;
        }
        return "";
    }
}
