/*
 * Turns a "yyyy-MM-dd HH:mm:ss" string into a short date label or a Chinese weekday name,
 * returning an empty string for null or unparsable input.
 */
package com.talretix.tv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateDisplayUtils {

    public static String formatDateDisplay(String dateTimeStr, boolean year) {
        String dateDisplay = "";
        // The input must match the full pattern, time included; a date-only string fails to parse
        // and yields an empty string.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (dateTimeStr == null) {
            dateDisplay = "";
            return dateDisplay;
        }
        Date d1 = null;
        try {
            d1 = sdf.parse(dateTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d1);
        int _year = calendar.get(Calendar.YEAR);
        int _month = calendar.get(Calendar.MONTH) + 1;
        int _day = calendar.get(Calendar.DAY_OF_MONTH);

        // Only the day gets zero padding, so month 3 day 7 shows as "3-07", with the year put in
        // front when year is true.
        if (year) {
            if (_day < 10) {
                dateDisplay = _year + "-" + _month + "-" + "0" + _day;
            } else {
                dateDisplay = _year + "-" + _month + "-" + _day;
            }
        } else {
            if (_day < 10) {
                dateDisplay = _month + "-" + "0" + _day;
            } else {
                dateDisplay = _month + "-" + _day;
            }
        }


        return dateDisplay;
    }

    public static String getChineseWeekday(String dateTimeStr) {
        String weekDay = "";
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (dateTimeStr == null) {
            weekDay = "";
            return weekDay;
        }
        Date d1 = null;
        try {
            d1 = sdf.parse(dateTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d1);
        int n = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so (n + 5) % 7 maps Sunday 1 to
        // index 6, Monday 2 to 0 and Saturday 7 to 5.
        String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        // DAY_OF_WEEK以周日为1, 数组以周一开头
        weekDay = weekDays[(n + 5) % 7];
        return weekDay;
    }
}
