/*
 * Static helpers for the activity's status bar. Colour and translucency are forwarded to
 * StatusBarCompat, while the icon tint is switched here by setting or clearing the
 * light-status-bar flag on the decor view.
 */
package com.hn.library.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏: 颜色, 沉浸式, 深色/浅色文字
 * <p>
 * "Light status bar" means a light background with dark icons and text.
 */
public class HnStatusBarCompat {

    /**
     * 状态栏颜色, color 为颜色值(不是资源id)
     */
    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarCompat.setStatusBarColor(activity, color);
    }

    /**
     * 沉浸式状态栏, 布局延伸到状态栏下面
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        StatusBarCompat.translucentStatusBar(activity, hideStatusBarBackground);
    }

    /**
     * 状态栏文字和图标改为深色
     */
    public static void changeToLightStatusBar(Activity activity) {
        // The light-status-bar flag needs API 23 (M). Older devices and a null activity are left
        // unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // OR keeps the other system UI flags, such as the layout flags set by
        // translucentStatusBar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 状态栏文字和图标恢复为浅色
     */
    public static void cancelLightStatusBar(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Only this bit is cleared and the other flags stay, so the two calls can be alternated
        // freely.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
