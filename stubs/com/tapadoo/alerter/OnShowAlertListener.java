// Stand-in for Alerter (com.tapadoo.alerter, not served here): only the members this app calls.
package com.tapadoo.alerter;

public interface OnShowAlertListener {
    void onShow();
}
