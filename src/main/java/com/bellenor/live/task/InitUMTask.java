/*
 * A start-up task for Umeng analytics, run in two stages. preInit always runs; the full init and
 * automatic page collection follow only when the stored consent flag is true. Any Throwable from
 * either stage is logged and swallowed, so start-up continues without analytics.
 */
package com.bellenor.live.task;

import android.content.Context;
import android.util.Log;

import com.hn.library.HnBaseApplication;
import com.hn.library.config.NetConstant;
import com.hn.library.launchstarter.Task;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计初始化：先preInit，用户同意隐私政策（first_agree_urle）后再init。
 */
public class InitUMTask extends Task {
    private static final String TAG = "InitUMTask";

    @Override
    public boolean needWait() {
        // 页面统计在第一个Activity的onResume前就要可用
        return true;
    }

    @Override
    public void run() {
        initUM();
    }

    /**
     * Synchronized, so concurrent calls run one after another. A later call made once the flag is
     * true goes on to the full init.
     */
    public static synchronized void initUM() {
        Context context = HnBaseApplication.getContext();
        if (context == null) {
            return;
        }
        try {
            UMConfigure.setLogEnabled(HnLogUtils.LOG_DEBUG);
            UMConfigure.preInit(context, NetConstant.UMENG_APPID, HnBaseApplication.APP_CNANNEL);
            if (!HnPrefUtils.getBoolean("first_agree_urle", false)) {
                return;
            }
            // The final empty string is the push secret, which is not used here.
            UMConfigure.init(context, NetConstant.UMENG_APPID, HnBaseApplication.APP_CNANNEL,
                    UMConfigure.DEVICE_TYPE_PHONE, "");
            // AUTO collects page views from the Activity lifecycle without manual page calls.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } catch (Throwable t) {
            // 缺少native库（UnsatisfiedLinkError）等情况下跳过统计，不影响应用运行
            Log.e(TAG, "UMeng init failed: " + t);
        }
    }
}
