package com.lanvovex.jiaxiaotong.tv.parent.data.model;

/**
 * A day of the timetable's calendar.
 */
public class CalendarDate {

    /** The day in the solar (Gregorian) calendar; month 1-12. */
    public static class Solar {
        public int solarYear;
        public int solarMonth;
        public int solarDay;
    }

    private final Solar solar = new Solar();

    public CalendarDate(int year, int month, int day) {
        solar.solarYear = year;
        solar.solarMonth = month;
        solar.solarDay = day;
    }

    public Solar getSolar() {
        return solar;
    }
}
