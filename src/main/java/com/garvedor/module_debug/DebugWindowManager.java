/*
 * Shows a single draggable DebugWindow overlay once the system alert window permission is granted.
 * show is private, so showDebugWindow is the only way in. It requests the permission through
 * XXPermissions and calls show only when all of it is granted. show then builds a new window
 * unless the one in the static field is visible. cancel hides that window, and all methods are
 * static and synchronized on the class.
 */
package com.garvedor.module_debug;

import android.app.Activity;
import android.view.Gravity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.xtoast.draggable.SpringDraggable;
import com.garvedor.module_debug.dialog.DebugWindow;

import java.util.List;

public class DebugWindowManager {

    private static DebugWindow xToast;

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
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(activity);
                        }
                    }
                });
    }

    private synchronized static void show(Activity activity) {
        if(xToast != null) {
            // Only a hidden window is replaced; a visible one is left alone, so the overlay is
            // never doubled.
            if(!xToast.isShow()) {
                build(activity);
            }
        } else {
            build(activity);
        }
    }

    private synchronized static void build(Activity activity) {
        xToast = new DebugWindow(activity);
        // Width is the screen width minus 100, matching the x offset of 100; on a 1080-pixel
        // screen that gives 980.
        xToast.setWidth(ScreenUtils.getScreenWidth(activity) - 100);
        xToast.setHeight(Gravity.BOTTOM|Gravity.END);
        xToast.setXOffset(100);
        xToast.setYOffset(100);
        xToast.setDraggable(new SpringDraggable());
        xToast.show();
    }

    public synchronized static void cancel() {
        if(xToast != null && xToast.isShow()) {
            xToast.cancel();
        }
    }
}
