/*
 * Shows a single draggable PushWindow overlay once the system alert window permission is granted,
 * and hides it on request. showDebugWindow asks XXPermissions for that permission and calls show
 * only when every requested permission is granted. show builds a fresh window unless the one in
 * the static field is visible, and cancel hides it. All methods are static and synchronized on the
 * class.
 */
package com.garvedor.module_debug;

import android.app.Activity;
import android.view.Gravity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.xtoast.draggable.SpringDraggable;
import com.garvedor.module_debug.dialog.PushWindow;

import java.util.List;

public class PushWindowManager {

    private static PushWindow xToast;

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

    public synchronized static void show(Activity activity) {
        if(xToast != null) {
            // A visible window is kept as is, so repeated calls never open a second overlay.
            if(!xToast.isShow()) {
                build(activity);
            }
        } else {
            build(activity);
        }
    }

    private synchronized static void build(Activity activity) {
        xToast = new PushWindow(activity);
        // The screen width minus 100 pairs with the x offset of 100; a 1080-pixel screen gives a
        // 980-wide window.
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
