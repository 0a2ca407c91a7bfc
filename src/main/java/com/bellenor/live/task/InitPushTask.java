/*
 * A start-up task that, once a context exists, logs that push registration is skipped and then
 * prepares quick login. It creates the HnLocalPhoneUtil quick-login client only if none exists
 * yet, then prefetches the phone number. Any Throwable during this is logged and swallowed.
 */
package com.bellenor.live.task;

import android.content.Context;
import android.util.Log;

import com.hn.library.HnBaseApplication;
import com.hn.library.launchstarter.Task;
import com.bellenor.live.ui.login.activity.HnLocalPhoneUtil;

/**
 * 推送与一键登录初始化。本包未集成推送SDK；一键登录预取本机号码，结果通过HnLocalPhoneListener返回。
 */
public class InitPushTask extends Task {
    private static final String TAG = "InitPushTask";

    @Override
    public void run() {
        initPushAndOnePass();
    }

    public static void initPushAndOnePass() {
        Context context = HnBaseApplication.getContext();
        if (context == null) {
            return;
        }
        Log.i(TAG, "推送SDK未集成，跳过推送注册");
        try {
            HnLocalPhoneUtil util = HnLocalPhoneUtil.getInstance();
            // Checked so that a second run reuses the existing client instead of initialising it
            // again.
            if (util.getmQuickLogin() == null) {
                util.initQuickLogin(context);
            }
            // 预取号：isCacheMatch=true，成功时只缓存，不拉起授权页
            util.prefetchNumber(context, true);
        } catch (Throwable t) {
            Log.e(TAG, "one pass init failed: " + t);
        }
    }
}
