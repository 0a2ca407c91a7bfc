package com.bellenor.live;

import com.hn.library.utils.HnPrefUtils;

/**
 * The app's own Application on a phone where the user has already agreed to the privacy terms: the
 * consent preference is there before the app's onCreate reads it.
 */
public class ConsentedApplication extends HnApplication {
    @Override
    public void onCreate() {
        HnPrefUtils.init(this);
        HnPrefUtils.setBoolean("first_agree_urle", true);
        super.onCreate();
    }
}
