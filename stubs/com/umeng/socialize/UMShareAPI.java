// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core, not served here): only the
// members this app calls. This build has no WeChat/QQ/Weibo sign-in: every authorization request
// is answered through the caller's listener with onError ("unavailable"), never with a login.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    // Action codes passed to the listener, as in the SDK.
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static final String UNAVAILABLE = "第三方登录服务不可用";
    private static volatile UMShareAPI sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig mConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            synchronized (UMShareAPI.class) {
                if (sInstance == null) {
                    sInstance = new UMShareAPI();
                }
            }
        }
        return sInstance;
    }

    /**
     * The config is kept but nothing here reads it, unlike the SDK, which applies it.
     */
    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            mConfig = config;
        }
    }

    /** Nothing is ever authorized here, so there is nothing to delete; a listener hears "unavailable". */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // This ends in onError, unlike the SDK, which clears the stored authorization and reports
        // onComplete.
        answerUnavailable(platform, ACTION_DELETE, listener, false);
    }

    /** Starts the sign-in flow, which ends at once in onError: the platform is unavailable. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // The SDK opens the platform's sign-in and returns the profile through onComplete instead.
        answerUnavailable(platform, ACTION_GET_PROFILE, listener, true);
    }

    /** No platform page is ever opened, so there is no result to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answerUnavailable(SHARE_MEDIA platform, int action, UMAuthListener listener, boolean started) {
        if (listener == null) {
            return;
        }
        Runnable answer = () -> {
            if (started) {
                listener.onStart(platform);
            }
            listener.onError(platform, action, new IllegalStateException(UNAVAILABLE + ": " + platform));
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            answer.run();
        } else {
            mMainHandler.post(answer);
        }
    }
}
