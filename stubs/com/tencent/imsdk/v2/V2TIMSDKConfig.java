// Stand-in for the Tencent IM SDK V2TIMSDKConfig (imsdk-plus, not served by Maven here): settings for V2TIMManager.initSDK.
package com.tencent.imsdk.v2;

/** SDK settings; only the log level exists, and the in-process stand-in keeps it without using it. */
public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_NONE = 0;
    public static final int V2TIM_LOG_DEBUG = 3;
    public static final int V2TIM_LOG_INFO = 4;
    public static final int V2TIM_LOG_WARN = 5;
    public static final int V2TIM_LOG_ERROR = 6;

    private int logLevel = V2TIM_LOG_INFO;

    public void setLogLevel(int level) {
        this.logLevel = level;
    }
}
