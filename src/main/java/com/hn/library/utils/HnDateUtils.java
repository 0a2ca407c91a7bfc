package com.hn.library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date texts for upload paths, query ranges and countdowns. Timestamps given as text are Unix
 * seconds.
 */
public class HnDateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";

    private HnDateUtils() {
    }

    /** Today as "yyyyMMdd", the day folder of uploaded files (e.g. "20250806"). */
    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** Unix seconds as "yyyy-MM-dd". */
    public static String dateFormat(String seconds) {
        return dateFormat(seconds, DAY);
    }

    /** Unix seconds in the given pattern; text that is not a number gives "". */
    public static String dateFormat(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            long s = Long.parseLong(seconds.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(s * 1000L));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Epoch milliseconds in the given pattern. */
    public static String getDateFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** A countdown in seconds as "mm:ss" (minutes may exceed 59): 125 gives "02:05". */
    public static String getMinute(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    public static String getMinuteText(int seconds) {
        return getMinuteText((long) seconds);
    }

    /** A countdown in seconds as text: 125 gives "2分5秒", 45 gives "45秒". */
    public static String getMinuteText(long seconds) {
        long s = Math.max(0, seconds);
        if (s < 60) {
            return s + "秒";
        }
        return (s / 60) + "分" + (s % 60) + "秒";
    }

    /** Seconds as whole minutes, rounded up: "90" gives "2". */
    public static String convertSecondsToMinutes(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "0";
        }
        try {
            long s = Long.parseLong(seconds.trim());
            return String.valueOf((Math.max(0, s) + 59) / 60);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** Whole days from {@code start} to {@code end}, both "yyyy-MM-dd"; negative when end is earlier. */
    public static int getDiffDay(String end, String start) {
        Date e = parse(end, DAY);
        Date s = parse(start, DAY);
        if (e == null || s == null) {
            return 0;
        }
        return (int) TimeUnit.MILLISECONDS.toDays(e.getTime() - s.getTime());
    }

    /** Whole hours from {@code start} to {@code end}, both "yyyy-MM-dd HH:mm:ss". */
    public static int getDiffHour(String end, String start) {
        Date e = parse(end, DAY_TIME);
        Date s = parse(start, DAY_TIME);
        if (e == null || s == null) {
            return 0;
        }
        return (int) TimeUnit.MILLISECONDS.toHours(e.getTime() - s.getTime());
    }

    /**
     * Moves a "yyyy-MM-dd HH:mm:ss" time by {@code minutes} (negative goes back) and returns it in
     * the same shape; the earnings page passes -60 for the hour before the current one.
     */
    public static String getDateByAddHour(String date, int minutes) {
        Date d = parse(date, DAY_TIME);
        if (d == null) {
            return date;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.MINUTE, minutes);
        return new SimpleDateFormat(DAY_TIME, Locale.CHINA).format(c.getTime());
    }

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
