// Stand-in for PictureSelector 3.x (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /** The prefix followed by the current time to the millisecond, e.g. "CMP_20240101123045123". */
    public static String getCreateFileName(String prefix) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return (prefix == null ? "" : prefix) + time;
    }
}
