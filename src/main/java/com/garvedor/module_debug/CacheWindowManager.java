/*
 * Puts one CacheWindow overlay on screen after the system alert window permission is granted, and
 * hides it on request. showDebugWindow asks for that permission through XXPermissions and calls
 * show on success. show builds a new window unless the one held in the static field is visible,
 * and cancel hides it. Every method is static and synchronized on the class, so these steps never
 * interleave.
 */
package com.garvedor.module_debug;

import android.app.Activity;
import android.view.WindowManager;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.garvedor.module_debug.dialog.CacheWindow;

import java.util.List;

public class CacheWindowManager {

    private static CacheWindow xToast;

    public synchronized static void showDebugWindow(Activity activity) {
        XXPermissions.with(activity)
                .permission(Permission.SYSTEM_ALERT_WINDOW)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean isAll) {
                        if (isAll) {
                            show(activity);
                        }
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean quick) {
                        // If the quick flag is set, the app's permission settings page opens;
                        // otherwise nothing happens.
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(activity);
                        }
                    }
                });
    }

    public synchronized static void show(Activity activity) {
        // A visible window is kept, so repeated calls never stack a second overlay.
        if(xToast != null) {
            if(!xToast.isShow()) {
                build(activity);
            }
        } else {
            build(activity);
        }
    }

    private synchronized static void build(Activity activity) {
        xToast = new CacheWindow(activity);
        xToast.setWidth(ScreenUtils.getScreenWidth(activity));
        xToast.setHeight(17);
        xToast.setXOffset(50);
        xToast.setYOffset(50);
        // FLAG_NOT_TOUCHABLE lets touches fall through the window to whatever lies beneath it.
        xToast.addWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        xToast.show();
    }

    public synchronized static void cancel() {
        if(xToast != null && xToast.isShow()) {
            xToast.cancel();
        }
    }

}
