/*
 * Reads today's date fields and converts date or time strings with SimpleDateFormat and Calendar.
 * The methods share no state. A parse failure is printed and turned into an empty string or zero
 * instead of being thrown.
 */
package com.talretix.tv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    public static int currentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    public static int currentMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int currentDay() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static String getWeekdayAbbrev(String originDate) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        // Pattern "E" gives the short weekday name in the default locale.
        SimpleDateFormat format2 = new SimpleDateFormat("E");
        Date d = null;
        try {
            d = format1.parse(originDate);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        String content = d == null ? "" : format2.format(d);
        return content;
    }

    public static String dateAfterDays(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        // Fields are joined without padding, so month 3 and day 9 appear as 3 and 9.
        return cal.get(Calendar.YEAR) + "-"
                + (cal.get(Calendar.MONTH) + 1) + "-"
                + cal.get(Calendar.DAY_OF_MONTH);
    }

    public static String reformatDate(String originDate, String format) {
        String ret = "";
        final SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date date = sdf.parse(originDate);
            ret = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Both times parse onto the same base day, so the result is whole hours from start to end,
     * truncated toward zero: "08:30" to "10:15" is 105 minutes and gives 1. A parse error gives 0.
     */
    public static int hoursBetween(String startTime, String endTime) {
        int hours = 0;
        // 使用SimpleDateFormat对象解析时间，并赋值给Calendar实例
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        try {
            // 解析第一个时间，并获取其毫秒值
            calendar.setTime(sdf.parse(startTime));
            long time1 = calendar.getTimeInMillis();
            // 解析第二个时间，并获取其毫秒值
            calendar.setTime(sdf.parse(endTime));
            long time2 = calendar.getTimeInMillis();
            // 计算两个时间的差值，单位为毫秒
            long diff = time2 - time1;
            // 换算为小时
            long hour = diff / (1000 * 60 * 60);
            hours = Integer.parseInt(String.valueOf(hour));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hours;
    }
}
