/*
 * Builds a SpannableStringBuilder over the text and adds a foreground colour span for each match
 * of each key, pairing keys and colours by index.
 */
package com.hn.library.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours parts of a text.
 */
public class StringDesignUtil {

    private StringDesignUtil() {
    }

    /**
     * {@code text} with every occurrence of {@code keys[i]} coloured {@code colors[i]}; keys without
     * a colour, and empty keys, are skipped.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String text, String[] keys, int[] colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || keys == null || colors == null) {
            return builder;
        }
        // The loop stops at the shorter array, so keys past the last colour get no span.
        for (int i = 0; i < keys.length && i < colors.length; i++) {
            String key = keys[i];
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            int from = text.indexOf(key);
            while (from >= 0) {
                builder.setSpan(new ForegroundColorSpan(colors[i]), from, from + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so overlapping matches are not coloured
                // twice: key "aa" in "aaa" colours only the first two characters.
                from = text.indexOf(key, from + key.length());
            }
        }
        return builder;
    }
}
