/*
 * Formats and parses dates with SimpleDateFormat, creating a new formatter on every call, with the
 * default locale and time zone. Unparsable text becomes null in parseDate and "" in the string
 * helpers. parseToMillis, minutesBetween and isAfterNow use the parsed date without a null check,
 * so the text they parse must fit its pattern.
 */
package com.talretix.tv.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String formatDate(Date date, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }

    public static Date parseDate(String strDate, String format) {
        DateFormat formatter = new SimpleDateFormat(format);
        // Returns null rather than throwing when the text does not fit the format.
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            date = null;
        }
        return date;
    }

    public static String currentDateTime() {
        return formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDuration(long timeInMillis) {
        String str = "0";
        // Zero or negative input gives "0", not a zero clock string.
        if (timeInMillis <= 0) return str;
        int duration = (int) (timeInMillis / 1000);
        System.out.println(duration);
        // For example, 3725000 ms is 3725 s, 62 minutes and 1 hour. The remainders give 2 minutes
        // and 5 seconds, so the result is "01:02:05". Hours do not wrap, so 100 hours prints as
        // "100".
        int minute = duration / 60;
        System.out.println(minute);
        int hour = minute / 60;
        System.out.println(hour);
        minute = minute % 60;
        int second = duration % 60;

        str = (hour < 10 ? ("0" + hour) : (hour + "")) + ":"
                + (minute < 10 ? ("0" + minute) : (minute + "")) + ":"
                + (second < 10 ? ("0" + second) : (second + ""));

        return str;
    }

    public static String formatTimestamp(long timestamp, String format) {
        return formatDate(new Date(timestamp), format);
    }

    public static String formatDateTimeString(String originDate, String outFormat) {
        if (originDate == null || outFormat == null)
            return "";
        // The input must use the fixed pattern yyyy-MM-dd HH:mm:ss. Null arguments or text that
        // does not parse give "".
        Date date = DateUtils.parseDate(originDate, "yyyy-MM-dd HH:mm:ss");
        if (date == null)
            return "";
        SimpleDateFormat df = new SimpleDateFormat(outFormat);
        return df.format(date);
    }

    public static String convertDateFormat(String dateTimeStr, String previousFormat, String nextFormat) {
        if (dateTimeStr == null || previousFormat == null || nextFormat == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(previousFormat);
        SimpleDateFormat sdf2 = new SimpleDateFormat(nextFormat);
        Date d = null;
        try {
            d = sdf.parse(dateTimeStr);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (d == null) {
            return "";
        }
        return sdf2.format(d);
    }

    public static String formatShortDateTime(String dateTime) {
        if (dateTime == null)
            return "";
        // Parses and formats with the same pattern, so the output pads each field to two digits.
        // Any text after the minutes is left unread by parse and is dropped.
        Date date = parseDate(dateTime, "yy-MM-dd HH:mm");
        if (date == null)
            return "";
        return formatDate(date, "yy-MM-dd HH:mm");
    }

    public static long parseToMillis(String dateStr, String format) {
        Date date = parseDate(dateStr, format);
        return date.getTime();
    }

    public static long minutesBetween(String beginDate, String endDate, String format) {
        Date begin = parseDate(beginDate, format);
        Date end = parseDate(endDate, format);
        long minuteSecond = 60 * 1000;
        // Integer division truncates toward zero, so 90 seconds apart gives 1, and an end before
        // the begin gives a negative count.
        long minutes = (end.getTime() - begin.getTime()) / minuteSecond;
        return minutes;
    }

    public static boolean isAfterNow(Date date) {
        if (date == null) return false;
        // The round trip through the pattern drops milliseconds, so "now" is the start of the
        // current second, and a date later in that second counts as after now.
        Date dateNow = parseDate(currentDateTime(), "yyyy-MM-dd HH:mm:ss");
        return dateNow.before(date);
    }
}
