/*
 * Sets the consent preference and a secure ANDROID_ID before the real application starts, so the
 * app's onCreate finds both already in place.
 */
package com.bellenor.live;

import com.hn.library.utils.HnPrefUtils;

/**
 * The app's own Application on a phone where the user has already agreed to the privacy terms: the
 * consent preference is there before the app's onCreate reads it, and the device has its id.
 */
public class ConsentedApplication extends HnApplication {
    @Override
    public void onCreate() {
        HnPrefUtils.init(this);
        HnPrefUtils.setBoolean("first_agree_urle", true);
        // Every phone has an ANDROID_ID; Robolectric's settings start without one.
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Called last so the parent's onCreate reads the preference and the setting written just
        // above.
        super.onCreate();
    }
}
