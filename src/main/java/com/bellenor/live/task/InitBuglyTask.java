/*
 * A start-up task that sets up Bugly crash reporting once the application context exists. It fills
 * a UserStrategy with the channel, version and package, then initialises CrashReport with the
 * configured app id. Debug output follows HnLogUtils.LOG_DEBUG. Reports are then tagged with the
 * stored UID when one is saved.
 */
package com.bellenor.live.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hn.library.HnBaseApplication;
import com.hn.library.config.NetConstant;
import com.hn.library.launchstarter.Task;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Bugly崩溃上报初始化
 */
public class InitBuglyTask extends Task {
    private static final String TAG = "InitBuglyTask";

    @Override
    public void run() {
        initBugly();
    }

    /**
     * Static and synchronized, so callers on different threads run it one at a time.
     */
    public static synchronized void initBugly() {
        Context context = HnBaseApplication.getContext();
        // With no context yet it returns quietly, and nothing here retries.
        if (context == null) {
            return;
        }
        try {
            String appId = NetConstant.TEN_CRASH_APPID;
            // An empty app id skips setup with a warning instead of being passed to Bugly.
            if (TextUtils.isEmpty(appId)) {
                Log.w(TAG, "Bugly appId is empty, skip");
                return;
            }
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            strategy.setAppChannel(HnBaseApplication.APP_CNANNEL);
            strategy.setAppVersion(HnBaseApplication.APP_VERSION_NAME);
            strategy.setAppPackageName(context.getPackageName());
            CrashReport.initCrashReport(context, appId, HnLogUtils.LOG_DEBUG, strategy);
            String uid = HnPrefUtils.getString("UID", "");
            // Without a stored UID, reports carry no user id.
            if (!TextUtils.isEmpty(uid)) {
                CrashReport.setUserId(uid);
            }
        } catch (Throwable t) {
            // 缺少native库（UnsatisfiedLinkError）等情况下不上报崩溃，不影响应用运行
            Log.e(TAG, "Bugly init failed: " + t);
        }
    }
}
