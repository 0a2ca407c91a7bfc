/*
 * Provides one-line static helpers that each build and show a top-of-screen Alerter banner on the
 * given Activity. Each helper chains Alerter.create with a title and text, a duration, and one
 * extra option such as a colour, an icon, a listener, progress or swipe-to-dismiss. Only
 * showAlertTextOnly guards against a null context and catches exceptions; the others pass failures
 * straight to the caller. The three private instance helpers at the end use fixed demo text and
 * set a sound or layout gravity.
 */
package com.hn.library.alerter;

import android.app.Activity;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.hn.library.R;
import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;
import com.tapadoo.alerter.OnShowAlertListener;

public class HnAlerterUtils {

    /**
     * Uses 3000 ms, three times the 1000 ms used by every other public helper here.
     */
    public static void showAlertDefault(Activity context, String title, String msg) {
        Alerter.create(context)
                .setDuration(3000)
                .setTitle(title)
                .setText(msg)
                .show();
    }

    /**
     * rid must be a colour resource id, because it is passed to setBackgroundColorRes.
     */
    public static void showAlertColoured(Activity context, String title, String msg, int rid) {
        Alerter.create(context)
                .setDuration(1000)
                .setTitle(title)
                .setText(msg)
                .setBackgroundColorRes(rid)// or setBackgroundColorInt(Color.CYAN)
                .show();
    }

    /**
     * No title is set, and setIconColorFilter(0) is applied so the icon drawable keeps its own
     * colours instead of a white tint.
     */
    public static void showAlertWithIcon(Activity context, String msg, int rid) {
        Alerter.create(context)
                .setDuration(1000)
                // Title will be invisible
                .setText(msg)
                .setIcon(rid)
                .setIconColorFilter(0) // Optional - Removes white tint
                .show();
    }

    public static void showAlertTextOnly(Activity context, String msg) {
        try {
            // Returns without showing anything when the Activity is null or the message is the
            // literal "-1". The surrounding catch swallows any exception from building or showing
            // the banner.
            if (context == null || "-1".equals(msg))
                return;
            Alerter.create(context)
                    .setDuration(1000)
                    // Title will be invisible
                    .setText(msg)
                    .disableOutsideTouch()
                    .show();
        } catch (Exception e) {
        }
    }

    /**
     * The click listener has an empty body, so tapping the banner runs no code of this class.
     */
    public static void showAlertWithOnClick(Activity context, String title, String msg) {
        Alerter.create(context)
                .setTitle(title)
                .setText(msg)
                .setDuration(1000)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * Both show and hide listeners are empty, so the callbacks fire with no effect.
     */
    public static void showAlertCallbacks(Activity context, String title, String msg) {
        Alerter.create(context)
                .setTitle(title)
                .setText(msg)
                .setDuration(1000)
                .setOnShowListener(new OnShowAlertListener() {
                    @Override
                    public void onShow() {

                    }
                })
                .setOnHideListener(new OnHideAlertListener() {
                    @Override
                    public void onHide() {

                    }
                })
                .show();
    }

    /**
     * Infinite duration is enabled after setDuration(1000), so the banner stays until it is
     * dismissed rather than hiding after 1000 ms.
     */
    public static void showAlertInfiniteDuration(Activity context, String title, String msg) {
        Alerter.create(context)
                .setTitle(title)
                .setDuration(1000)
                .setText(msg)
                .enableInfiniteDuration(true)
                .show();
    }

    /**
     * The progress indicator takes its colour from R.color.colorPrimary.
     */
    public static void showAlertWithProgress(Activity context, String title, String msg) {
        Alerter.create(context)
                .setTitle(title)
                .setDuration(1000)
                .setText(msg)
                .enableProgress(true)
                .setProgressColorRes(R.color.colorPrimary) // or setProgressColorInt(Color.WHITE)
                .show();
    }

    /**
     * Adds swipe-to-dismiss on top of the 1000 ms timeout, so whichever happens first removes the
     * banner.
     */
    public static void showAlertSwipeToDismissEnabled(Activity context, String title, String msg) {
        Alerter.create(context)
                .setTitle(title)
                .setText(msg)
                .enableSwipeToDismiss()
                .setDuration(1000)
                .show();
    }

    // Plays a sound with the alert.
    private void showAlertSound(Activity context) {
        // The sound URI is built from the package name plus /raw/ringtone, so a raw resource named
        // ringtone must exist in the app.
        Alerter.create(context)
                .setTitle("Alert Title")
                .setText("Alert text...")
                .setBackgroundColorRes(R.color.colorAccent)
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/ringtone"))
                .show();
    }

    /**
     * The title is the empty string, and the banner is placed at the vertical centre through
     * Gravity.CENTER.
     */
    private void showAlertFromCenter(Activity context) {
        Alerter.create(context)
                .setTitle("")
                .setText("Alert text...")
                .setLayoutGravity(Gravity.CENTER)
                .show();
    }

    /**
     * Same as the centre variant, except Gravity.BOTTOM anchors the banner at the bottom of the
     * screen.
     */
    private void showAlertFromBottom(Activity context) {
        Alerter.create(context)
                .setTitle("")
                .setText("Alert text...")
                .setLayoutGravity(Gravity.BOTTOM)
                .show();
    }
}
