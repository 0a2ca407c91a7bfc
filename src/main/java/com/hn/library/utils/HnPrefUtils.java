/*
 * Reads and writes typed values in one private SharedPreferences file through static getters and
 * setters that all go through pref(). pref() opens the file lazily from HnBaseApplication's
 * context when init has not run. While no context exists, every getter returns its default and
 * every setter does nothing. Writes use apply, which updates the in-memory values at once and
 * saves to disk in the background, so a get right after a set already sees the new value.
 */
package com.hn.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hn.library.HnBaseApplication;

/**
 * The app's key-value settings, kept in the SharedPreferences file "config" (the name HnWebDialog
 * reads the token from). HnBaseApplication.onCreate calls init; before that, reads give
 * the default and writes are dropped.
 */
public class HnPrefUtils {

    /** Keys of the signed-in session written by {@link #setString(String, String, String)}. */
    public static final String KEY_UID = "UID";
    public static final String KEY_USER_SIG = "userSig";
    public static final String KEY_TOKEN = "TOKEN";

    private static SharedPreferences mPref;

    private HnPrefUtils() {
    }

    public static void init(Context context) {
        // The application context is kept when there is one, so the stored SharedPreferences does
        // not hold an activity alive; a context whose getApplicationContext is null is used
        // itself.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mPref = app.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Opens the file on first use when init was skipped; returns null only while HnBaseApplication
     * has no context yet, so later calls try again.
     */
    private static SharedPreferences pref() {
        if (mPref == null && HnBaseApplication.getContext() != null) {
            init(HnBaseApplication.getContext());
        }
        return mPref;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = pref();
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences sp = pref();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = pref();
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void setString(String key, String value) {
        SharedPreferences sp = pref();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    /**
     * Stores the session in one write: user id under "UID", IM signature under "userSig" and
     * access token under "TOKEN". Empty strings clear the session (HnConstants.clearCacheData).
     */
    public static void setString(String uid, String userSig, String token) {
        SharedPreferences sp = pref();
        if (sp != null) {
            // The three keys go into one editor and one apply, so readers never see a new UID
            // paired with an old token.
            sp.edit()
                    .putString(KEY_UID, uid)
                    .putString(KEY_USER_SIG, userSig)
                    .putString(KEY_TOKEN, token)
                    .apply();
        }
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = pref();
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        SharedPreferences sp = pref();
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences sp = pref();
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        SharedPreferences sp = pref();
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    /**
     * After a removal, getters for that key return the default they are given.
     */
    public static void removeValue(String key) {
        SharedPreferences sp = pref();
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }
}
