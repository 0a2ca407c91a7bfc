/*
 * Maps the device's active connection, as reported by ConnectivityManager, to a NetworkType, and
 * opens the system wireless settings screen. getNetworkType reads its Context from
 * HnBaseApplication instead of taking one, so it returns NETWORK_NO while that context is null.
 */
package com.hn.library.network;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.hn.library.HnBaseApplication;

/**
 * The kind of network the device is on.
 */
public class HnNetworkUtils {

    /**
     * NETWORK_NO means nothing is connected; NETWORK_UNKNOWN covers connected networks that are
     * neither Wi-Fi nor a listed mobile subtype.
     */
    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    private HnNetworkUtils() {
    }

    /** The current network, NETWORK_NO when nothing is connected. */
    public static NetworkType getNetworkType() {
        Context context = HnBaseApplication.getContext();
        if (context == null) {
            return NetworkType.NETWORK_NO;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as NETWORK_NO.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        // Non-Wi-Fi, non-mobile transports such as Ethernet end here as NETWORK_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        // Mobile subtypes are grouped by generation. For example, HSPA returns NETWORK_3G and LTE
        // returns NETWORK_4G, while any subtype not listed, including newer ones, returns
        // NETWORK_UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /** Opens the system's network settings. */
    public static void openWirelessSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // framework throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no settings screen handles the intent, the exception is swallowed and the call does
        // nothing.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
