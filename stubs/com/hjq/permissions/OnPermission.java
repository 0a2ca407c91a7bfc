// Stand-in for XXPermissions (com.hjq.permissions, old OnPermission API, not served here): only
// the members this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** The granted ones; isAll is true when every requested permission is granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** The denied ones; quick is true when they can only be granted from the settings page. */
    void noPermission(List<String> denied, boolean quick);
}
