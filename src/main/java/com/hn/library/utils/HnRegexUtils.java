/*
 * Matches whole inputs against two precompiled patterns; null and empty inputs return false before
 * the matcher runs.
 */
package com.hn.library.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers and e-mail addresses.
 */
public class HnRegexUtils {

    /**
     * Mainland China mobile numbers: 11 digits, "1" then a network digit 3-9 (13x, 14x, 15x,
     * 16x, 17x, 18x, 19x).
     */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private HnRegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return !TextUtils.isEmpty(input) && MOBILE_EXACT.matcher(input).matches();
    }

    public static boolean isEmail(CharSequence input) {
        return !TextUtils.isEmpty(input) && EMAIL.matcher(input).matches();
    }
}
