package com.hn.library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Countdown texts, relative dates and birthday-derived values (age, star sign).
 */
public class DateUtils {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static final String[] STARS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /** Day of the month on which the next sign starts, for January to December. */
    private static final int[] STAR_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private DateUtils() {
    }

    /** Seconds left as "mm:ss", or "H:mm:ss" from one hour on. */
    public static String secondToTime(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= HOUR) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", s / HOUR, (s % HOUR) / MINUTE, s % MINUTE);
        }
        return String.format(Locale.CHINA, "%02d:%02d", s / MINUTE, s % MINUTE);
    }

    /** Seconds left without unit words: "mm:ss", "HH:mm:ss", or "d:HH:mm:ss" from one day on. */
    public static String secondToTimeDayWithoutText(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= DAY) {
            return String.format(Locale.CHINA, "%d:%02d:%02d:%02d", s / DAY, (s % DAY) / HOUR, (s % HOUR) / MINUTE, s % MINUTE);
        }
        if (s >= HOUR) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", s / HOUR, (s % HOUR) / MINUTE, s % MINUTE);
        }
        return String.format(Locale.CHINA, "%02d:%02d", s / MINUTE, s % MINUTE);
    }

    /**
     * How long ago a time was (Unix seconds; milliseconds are accepted too): "刚刚", "5分钟前",
     * "3小时前", "2天前", then the date "MM-dd" this year or "yyyy-MM-dd" before.
     */
    public static String getStandardDate(long time) {
        long millis = time < 100000000000L ? time * 1000L : time;
        long diff = (System.currentTimeMillis() - millis) / 1000L;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        }
        if (diff < DAY) {
            return (diff / HOUR) + "小时前";
        }
        if (diff < 30 * DAY) {
            return (diff / DAY) + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** Epoch milliseconds in the given pattern. */
    public static String getDateFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Age in whole years from a birthday "yyyy-MM-dd"; 0 when it is missing or unreadable. */
    public static int getAge(String birth) {
        Calendar b = birthday(birth);
        if (b == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(0, age);
    }

    /** Star sign of a birthday "yyyy-MM-dd", e.g. "白羊座"; "" when it is missing or unreadable. */
    public static String getUserStar(String birth) {
        Calendar b = birthday(birth);
        if (b == null) {
            return "";
        }
        int month = b.get(Calendar.MONTH);
        int day = b.get(Calendar.DAY_OF_MONTH);
        int index = day < STAR_START_DAY[month] ? month : (month + 1) % 12;
        return STARS[index];
    }

    private static Calendar birthday(String birth) {
        if (TextUtils.isEmpty(birth)) {
            return null;
        }
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birth.trim());
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return c;
        } catch (ParseException e) {
            return null;
        }
    }
}
