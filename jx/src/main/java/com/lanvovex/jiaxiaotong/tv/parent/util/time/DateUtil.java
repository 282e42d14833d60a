package com.lanvovex.jiaxiaotong.tv.parent.util.time;

import com.lanvovex.jiaxiaotong.tv.parent.util.DateUtils;

import java.util.Date;

/**
 * Dates of the timetable.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** A day "yyyy-MM-dd" as its weekday, e.g. "星期三"; the text itself when it is no date. */
    public static String formatDate(String day) {
        Date date = DateUtils.parse(day, "yyyy-MM-dd");
        return date == null ? String.valueOf(day) : DateUtils.format(date, "EEEE");
    }
}
