/*
 * Collects static helpers in three groups: system queries (network, package version with fallbacks
 * to HnBaseApplication constants, sizes, keyboard and open dialog fragments), building the loading
 * dialog, and number formatting. The formatters all parse their input through number, which turns
 * empty or unparseable text into zero. They cut toward zero with RoundingMode.DOWN and print
 * through plain, so results carry no exponent and no trailing zeros. Values whose absolute size
 * reaches a threshold are divided and given a unit; smaller ones are shown as whole numbers.
 */
package com.hn.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hn.library.HnBaseApplication;
import com.hn.library.dialog.HnLoadingDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * General helpers: device and package info, sizes, the soft keyboard, the loading dialog and the
 * number formats used on counters and balances.
 */
public class HnUtils {

    /**
     * Thresholds and divisors for the "万"/"w" and "k" units.
     */
    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);
    private static final BigDecimal THOUSAND = new BigDecimal(1000);

    private HnUtils() {
    }

    /** True when the device has a connected network. */
    public static boolean checkConnectionOk(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo is null when there is no default network, which counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Falls back to the application's constant when the package lookup fails; the cast narrows
        // that constant to int.
        return info == null ? (int) HnBaseApplication.APP_VERSION_CODE : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A missing package or a null versionName falls back to
        // HnBaseApplication.APP_VERSION_NAME.
        return info == null || info.versionName == null ? HnBaseApplication.APP_VERSION_NAME : info.versionName;
    }

    /**
     * Returns null instead of throwing when the package manager does not know the package name.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPackageName() {
        return HnBaseApplication.getContext().getPackageName();
    }

    /** The device id sent as device_no (ANDROID_ID, see HnBaseApplication.getUniqueid). */
    public static String getUniqueid() {
        return HnBaseApplication.getUniqueid();
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /** Hides the soft keyboard shown for {@code view}. */
    public static void hideSoftInputFrom(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the soft keyboard for each of the given inputs. */
    public static void hideSoftInputFrom(Context context, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            // Each view is passed with the same context, and the single-view overload skips null
            // views.
            hideSoftInputFrom(view, context);
        }
    }

    /** Builds (does not show) the loading dialog with the hint and cancel listener. */
    public static HnLoadingDialog progressLoading(Context context, String hint, DialogInterface.OnCancelListener listener) {
        // The hint goes in through setTag; the caller shows and dismisses the returned dialog.
        HnLoadingDialog dialog = new HnLoadingDialog(context);
        dialog.setTag(hint);
        dialog.setOnCancelListener(listener);
        return dialog;
    }

    /** True while a dialog fragment of this activity is on screen. */
    public static boolean findFragmentByTag(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        // Only fragments held directly by the activity's support fragment manager are checked, not
        // child fragments; a dialog fragment whose dialog is hidden or not yet created does not
        // count.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BigDecimal number(String value) {
        // Empty, null and unparseable text all become zero, so "abc" formats as "0" or "0.00";
        // surrounding spaces are trimmed first.
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal value) {
        // stripTrailingZeros alone can give exponent form (1200 becomes 1.2E+3); toPlainString
        // prints it as "1200".
        String text = value.stripTrailingZeros().toPlainString();
        return "-0".equals(text) ? "0" : text;
    }

    /** A count without decimals: "12.9" gives "12". */
    public static String setNoPoint(String value) {
        // DOWN cuts toward zero: "-12.9" gives "-12".
        return plain(number(value).setScale(0, RoundingMode.DOWN));
    }

    /** A count without decimals, from 10000 on in units of 万 with one decimal: 123456 gives "12.3万". */
    public static String setNoPointAndUnit(String value) {
        BigDecimal n = number(value);
        if (n.abs().compareTo(TEN_THOUSAND) >= 0) {
            // The absolute test sends negatives through the unit too; 100000 divides to 10.0,
            // which plain prints as "10万".
            return plain(n.divide(TEN_THOUSAND, 1, RoundingMode.DOWN)) + "万";
        }
        return plain(n.setScale(0, RoundingMode.DOWN));
    }

    /** A balance with two decimals: "12.5" gives "12.50". */
    public static String setTwoPoint(String value) {
        // No plain here, so two decimals always remain: "abc" gives "0.00" and "3" gives "3.00".
        return number(value).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /** PK values: below 1000 as a whole number, then "k" with up to two decimals (12345 gives "12.34k"). */
    public static String setTwoPointsEn(String value) {
        BigDecimal n = number(value);
        if (n.abs().compareTo(THOUSAND) >= 0) {
            // 12000 divides to 12.00 and prints as "12k"; 999.9 stays below the threshold and
            // prints as "999".
            return plain(n.divide(THOUSAND, 2, RoundingMode.DOWN)) + "k";
        }
        return plain(n.setScale(0, RoundingMode.DOWN));
    }

    /** Room heat: below 10000 as a whole number, then "w" with up to two decimals (123456 gives "12.34w"). */
    public static String setTwoPointsParty(String value) {
        BigDecimal n = number(value);
        if (n.abs().compareTo(TEN_THOUSAND) >= 0) {
            // 120000 gives "12w" once the trailing zeros are stripped; 9999.9 prints as "9999".
            return plain(n.divide(TEN_THOUSAND, 2, RoundingMode.DOWN)) + "w";
        }
        return plain(n.setScale(0, RoundingMode.DOWN));
    }

    /** A seat's heart value, shortened with "w" from 10000 on. */
    public static String setRoomMicHeart(String value) {
        return setRoomMicHeart(value, true);
    }

    /**
     * A heart value; with {@code shortUnit} values from 10000 on are shown in "w" with one decimal
     * (15300 gives "1.5w"), without it the whole number is shown.
     */
    public static String setRoomMicHeart(String value, boolean shortUnit) {
        BigDecimal n = number(value);
        // Without shortUnit, 15300 prints as "15300".
        if (shortUnit && n.abs().compareTo(TEN_THOUSAND) >= 0) {
            return plain(n.divide(TEN_THOUSAND, 1, RoundingMode.DOWN)) + "w";
        }
        return plain(n.setScale(0, RoundingMode.DOWN));
    }
}
