// Stand-in for XXPermissions (com.hjq.permissions, old OnPermission API, not served here): only
// the members this app calls.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {
    /** Drawing over other apps; granted only from the system settings page. */
    public static final String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;

    private Permission() {
    }
}
