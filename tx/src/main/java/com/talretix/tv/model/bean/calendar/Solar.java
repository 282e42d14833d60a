package com.talretix.tv.model.bean.calendar;

/**
 * A day of the solar (Gregorian) calendar; the month counts from 1.
 */
public class Solar {
    public int solarYear;
    public int solarMonth;
    public int solarDay;
}
