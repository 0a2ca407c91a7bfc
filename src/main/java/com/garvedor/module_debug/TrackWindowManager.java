/*
 * Shows a single draggable TrackWindow overlay once the system alert window permission is granted,
 * and hides it on request. showDebugWindow requests the permission through XXPermissions and calls
 * show only when every requested permission is granted. show builds a new window unless the one in
 * the static field is already visible, and cancel hides it. Every method is static and
 * synchronized on the class object.
 */
package com.garvedor.module_debug;

import android.app.Activity;
import android.view.Gravity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.xtoast.draggable.SpringDraggable;
import com.garvedor.module_debug.dialog.TrackWindow;

import java.util.List;

public class TrackWindowManager {

    private static TrackWindow xToast;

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
            // Only a hidden window is rebuilt, so repeated calls never stack overlays.
            if(!xToast.isShow()) {
                build(activity);
            }
        } else {
            build(activity);
        }
    }

    private synchronized static void build(Activity activity) {
        xToast = new TrackWindow(activity);
        // The width is the screen width minus 100, matching the x offset of 100; a 1080-pixel
        // screen gives 980.
        xToast.setWidth(ScreenUtils.getScreenWidth(activity) - 100);
        xToast.setHeight(Gravity.BOTTOM|Gravity.END);
        xToast.setXOffset(100);
        xToast.setYOffset(100);
        xToast.setDraggable(new SpringDraggable());
        xToast.show();
    }

    public synchronized static void cancel() {
        // With no window, or with one already hidden, cancel does nothing.
        if(xToast != null && xToast.isShow()) {
            xToast.cancel();
        }
    }

}
