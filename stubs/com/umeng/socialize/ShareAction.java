// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core, not served here): only the
// members this app calls.
package com.umeng.socialize;

import android.app.Activity;

public class ShareAction {
    private final Activity activity;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }
}
