package com.lanvovex.jiaxiaotong.tv.parent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's "yyyy-MM-dd HH:mm:ss" times and writes them for display.
 */
public final class DateUtils {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /** The date the text holds, or null when it does not match the pattern. */
    public static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A play position in milliseconds as minutes and seconds, e.g. 75000 gives "01:15". */
    public static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Month, day and time of day, e.g. "03-18 19:30"; empty for no date. */
    public static String toDisplayTime(Date date) {
        return date == null ? "" : format(date, "MM-dd HH:mm");
    }

    /** Milliseconds of a server time, 0 when it does not parse. */
    public static long toMillis(String serverTime) {
        Date date = parse(serverTime, SERVER_PATTERN);
        return date == null ? 0 : date.getTime();
    }

    /** Hours and minutes of a server time, e.g. "19:30"; empty when it does not parse. */
    public static String formatTime(String serverTime) {
        Date date = parse(serverTime, SERVER_PATTERN);
        return date == null ? "" : format(date, "HH:mm");
    }

    /** The day of a server time, e.g. "2019-10-01"; the text itself when it does not parse. */
    public static String formatDate(String serverTime) {
        Date date = parse(serverTime, SERVER_PATTERN);
        return date == null ? serverTime : format(date, "yyyy-MM-dd");
    }
}
