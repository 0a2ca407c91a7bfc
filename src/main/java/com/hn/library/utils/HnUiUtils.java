/*
 * Gathers static shortcuts around HnBaseApplication's context: resource lookups, the distribution
 * channel read from manifest meta-data, a phone-number shape check, and the end of a load-more or
 * pull-to-refresh round for lists. getResources and getString call getContext directly, so they
 * need the application context to exist; getAppMetaData instead returns "" without one.
 * isOtherChannel builds on getAppMetaData, and setRefreshMode acts only on adapters that carry the
 * load-more module.
 */
package com.hn.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.hn.library.HnBaseApplication;
import com.hn.library.refresh.PtrClassicFrameLayout;

/**
 * Small helpers around the application context, resources and list refresh state.
 */
public class HnUiUtils {

    /** Manifest meta-data that names the distribution channel. */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    private HnUiUtils() {
    }

    public static Context getContext() {
        return HnBaseApplication.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * The channel the package was built for (manifest meta-data UMENG_CHANNEL), or "" when the
     * manifest has none.
     */
    public static String getAppMetaData() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                // The value is read as Object and turned into text, because meta-data written as a
                // number comes back as an Integer rather than a String.
                Object value = meta.get(CHANNEL_META_KEY);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    /**
     * True when the package comes from a channel other than the app's own default channel
     * (HnBaseApplication.APP_CNANNEL).
     */
    public static boolean isOtherChannel() {
        String channel = getAppMetaData();
        // A missing channel counts as the app's own, so an empty value returns false.
        return !TextUtils.isEmpty(channel) && !HnBaseApplication.APP_CNANNEL.equals(channel);
    }

    /**
     * The number a user may log in with: 11 digits starting with 1 (mainland mobile numbers).
     * Callers run it after HnRegexUtils.isMobileExact.
     */
    public static boolean isSurePhoneLogin(String phone) {
        // Checks shape only: length 11, a leading 1 and digits only, so "12000000000" passes here
        // while MOBILE_EXACT rejects it.
        return !TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1")
                && TextUtils.isDigitsOnly(phone);
    }

    /**
     * Ends a load-more round after page {@code page} (1-based) of {@code pageSize} rows has been
     * merged: fewer rows than page * pageSize means the list is complete, so load-more ends;
     * otherwise the adapter may ask for the next page. Adapters without LoadMoreModule are left
     * alone.
     */
    public static void setRefreshMode(BaseQuickAdapter<?, ?> adapter, int page, int pageSize, int dataSize) {
        if (!(adapter instanceof LoadMoreModule)) {
            return;
        }
        BaseLoadMoreModule loadMore = adapter.getLoadMoreModule();
        // Example with pageSize 20: after page 3, a list of 55 rows is below 60, so load-more
        // ends, while 60 rows let it ask for page 4. dataSize is compared with all pages so far,
        // so it counts the whole merged list, not the last page.
        if (dataSize < page * pageSize) {
            loadMore.loadMoreEnd();
        } else {
            loadMore.loadMoreComplete();
        }
    }

    public static void closeRefresh(PtrClassicFrameLayout frameLayout) {
        // A null layout is ignored, so pages without pull-to-refresh may call this.
        if (frameLayout != null) {
            frameLayout.refreshComplete();
        }
    }
}
