/*
 * Shows a single draggable ChooseWindow overlay once the system alert window permission is
 * granted, and hides it on request. showDebugWindow requests the permission through XXPermissions
 * and calls show only when every requested permission is granted. show builds a fresh window
 * unless the one in the static field is already visible, and cancel hides it. All methods are
 * static and synchronized on the class object.
 */
package com.garvedor.module_debug;

import android.app.Activity;
import android.view.Gravity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.xtoast.draggable.SpringDraggable;
import com.garvedor.module_debug.dialog.ChooseWindow;

import java.util.List;

public class ChooseWindowManager {

    private static ChooseWindow xToast;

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
                        // A set quick flag sends the user to the app's permission settings page.
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(activity);
                        }
                    }
                });
    }

    public synchronized static void show(Activity activity) {
        if(xToast != null) {
            // An already visible window is reused, so repeated calls never open a second one.
            if(!xToast.isShow()) {
                build(activity);
            }
        } else {
            build(activity);
        }
    }

    private synchronized static void build(Activity activity) {
        xToast = new ChooseWindow(activity);
        xToast.setWidth(200);
        xToast.setHeight(Gravity.BOTTOM|Gravity.END);
        xToast.setYOffset(100);
        // SpringDraggable lets the user drag the window.
        xToast.setDraggable(new SpringDraggable());
        xToast.show();
    }

    public synchronized static void cancel() {
        if(xToast != null && xToast.isShow()) {
            xToast.cancel();
        }
    }

}
