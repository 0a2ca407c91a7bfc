// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core, not served here): only the
// members this app calls.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    /** Whether getPlatformInfo must authorize again before reading the user's profile. */
    public void isNeedAuthOnGetUserInfo(boolean need) {
        // Kept but never read, so it changes nothing here.
        needAuthOnGetUserInfo = need;
    }
}
