/*
 * Opens the system app-details page for this package, falling back to the main settings screen
 * when no activity handles it. Callers get an instance from the static instence factory and then
 * call execute.
 */
package com.hn.library.permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 描述：打开本应用的系统权限设置页（应用详情页），让用户手动开启权限。
 */
public class HnPermissionSetting {

    private final Context mContext;

    private HnPermissionSetting(Context context) {
        mContext = context;
    }

    public static HnPermissionSetting instence(Context context) {
        return new HnPermissionSetting(context);
    }

    /**
     * 跳转到应用详情设置页；打不开时退回到系统设置首页。
     */
    public void execute() {
        if (mContext == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from the app's own package name selects this app's details page.
        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        // NEW_TASK lets any context start the page, including a non-Activity one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(fallback);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
