/*
 * Process-wide singleton that holds the QuickLogin instance and one listener, and reports
 * quick-login results to that listener on the main thread. Both prefetchNumber and doOnePass
 * always answer with a failure carrying ERROR_UNAVAILABLE, so callers fall back to other login
 * methods. The listener must be set before either call: on the main thread the callback runs
 * before the call returns, and with no listener the result is dropped.
 */
package com.bellenor.live.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.nis.quicklogin.QuickLogin;

/**
 * 网易易盾本机号码一键登录封装：持有QuickLogin（授权页UI由调用方setUnifyUiConfig），
 * 预取号和一键登录的结果都在主线程通过HnLocalPhoneListener回调。
 * 本机没有可用的一键登录服务：预取号立即回调prefetchMobileNumberFail，一键登录回调doOnePassFail，
 * 调用方据此关闭加载框、改用验证码/密码登录。
 */
public class HnLocalPhoneUtil {
    private static final String TAG = "HnLocalPhoneUtil";
    private static final String ERROR_UNAVAILABLE = "本机号码一键登录服务暂不可用，请使用其他方式登录";

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile HnLocalPhoneUtil sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile QuickLogin mQuickLogin;
    /**
     * A single slot: setting a new listener replaces the old one, and removeLocalPhoneListener
     * clears it for every caller.
     */
    private volatile HnLocalPhoneListener mListener;

    private HnLocalPhoneUtil() {
    }

    public static HnLocalPhoneUtil getInstance() {
        if (sInstance == null) {
            synchronized (HnLocalPhoneUtil.class) {
                if (sInstance == null) {
                    sInstance = new HnLocalPhoneUtil();
                }
            }
        }
        return sInstance;
    }

    public QuickLogin getmQuickLogin() {
        return mQuickLogin;
    }

    /**
     * synchronized so that two threads calling at once still create mQuickLogin only once.
     */
    public synchronized void initQuickLogin(Context context) {
        if (mQuickLogin == null) {
            mQuickLogin = QuickLogin.getInstance();
        }
    }

    public void setLocalPhoneListener(HnLocalPhoneListener listener) {
        mListener = listener;
    }

    public void removeLocalPhoneListener() {
        mListener = null;
    }

    /**
     * 预取本机号码
     *
     * @param isCacheMatch true只做缓存（启动时预取），false取号成功后拉起授权页
     */
    public void prefetchNumber(Context context, final boolean isCacheMatch) {
        if (mQuickLogin == null) {
            initQuickLogin(context);
        }
        Log.i(TAG, "prefetchNumber: " + ERROR_UNAVAILABLE);
        runOnMain(() -> {
            // Read once into a local so the null check and the call see the same listener even if
            // it is removed between them.
            HnLocalPhoneListener listener = mListener;
            if (listener != null) {
                listener.prefetchMobileNumberFail(ERROR_UNAVAILABLE, isCacheMatch);
            }
        });
    }

    /**
     * 拉起授权页一键登录
     */
    public void doOnePass(Activity activity) {
        Log.i(TAG, "doOnePass: " + ERROR_UNAVAILABLE);
        runOnMain(() -> {
            HnLocalPhoneListener listener = mListener;
            if (listener != null) {
                listener.doOnePassFail(ERROR_UNAVAILABLE);
            }
        });
    }

    /**
     * Runs inline when already on the main thread and otherwise posts to the main looper, so
     * callbacks always arrive on the main thread but not always after the caller returns.
     */
    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
