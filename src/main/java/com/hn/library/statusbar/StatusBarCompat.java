/*
 * Configures the activity window's status bar on API 21 and later; with a null activity or an
 * older version both methods do nothing. Both methods clear the translucent-status flag and ask
 * the window to draw system bar backgrounds, and the window's status bar colour takes effect only
 * with both of these set.
 */
package com.hn.library.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏兼容工具
 * <p>
 * translucentStatusBar lets the layout draw under the status bar. With hideStatusBarBackground the
 * bar itself becomes fully transparent; otherwise it keeps a light translucent shade.
 */
public class StatusBarCompat {

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // While FLAG_TRANSLUCENT_STATUS is set, the window ignores the status bar colour given
        // below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets constant if the bar is later hidden. Existing flags are kept, so an earlier
        // light-status-bar setting survives.
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(flags);
        // The non-hidden case uses an ARGB value, black with a low alpha, so the content still
        // shows through the bar.
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x33000000);
    }

    /**
     * 设置状态栏颜色, color 为颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
