// Stand-in for the NetEase Yidun one-tap login SDK (io.github.yidun:quicklogin, not served here):
// only the members this app calls. This build has no carrier one-tap service, so the
// authorization page never opens (the app's HnLocalPhoneUtil reports "unavailable" itself); this
// object only keeps the page settings the app hands it.
package com.netease.nis.quicklogin;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;

public class QuickLogin {
    private static volatile QuickLogin sInstance;

    private volatile UnifyUiConfig mUiConfig;

    private QuickLogin() {
    }

    public static QuickLogin getInstance() {
        if (sInstance == null) {
            synchronized (QuickLogin.class) {
                if (sInstance == null) {
                    sInstance = new QuickLogin();
                }
            }
        }
        return sInstance;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        mUiConfig = config;
    }

    /** Closes the authorization page if it is open; it never is in this build. */
    public void quitActivity() {
    }
}
