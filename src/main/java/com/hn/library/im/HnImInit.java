/*
 * Initialises the Tencent IM SDK with the configured app id and logging at warning level.
 */
package com.hn.library.im;

import android.content.Context;

import com.hn.library.config.NetConstant;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

/**
 * Starts the Tencent IM SDK with the app id of the config. Called once the user agreed to the
 * privacy rules, and again by TCLoginMgr when a login reports the SDK as not started (6013).
 */
public class HnImInit {

    private HnImInit() {
    }

    /**
     * Synchronized, so concurrent callers initialise one after another; a null context does
     * nothing.
     */
    public static synchronized void start(Context context) {
        if (context == null) {
            return;
        }
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_WARN);
        // The application context is preferred, so the SDK does not keep an Activity alive.
        V2TIMManager.getInstance().initSDK(context.getApplicationContext() == null
                ? context : context.getApplicationContext(), NetConstant.getTencentImAppid(), config);
    }
}
