package com.talretix.tv.util.calendar;

import com.talretix.tv.model.bean.calendar.CalendarDate;
import com.talretix.tv.model.bean.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The month grid: whole weeks (starting on Sunday or Monday) from the week of the month's first
 * day to the week of its last day, the neighbouring months' days marked as outside the month.
 */
public class CalendarDateBuilder {

    /** month counts from 1. */
    public static List<CalendarDate> buildDates(int year, int month, boolean weekBeginWithSun) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        int firstDayOfWeek = weekBeginWithSun ? Calendar.SUNDAY : Calendar.MONDAY;
        int lead = (cal.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cells = (lead + days + 6) / 7 * 7;
        cal.add(Calendar.DAY_OF_MONTH, -lead);
        List<CalendarDate> dates = new ArrayList<>(cells);
        for (int i = 0; i < cells; i++) {
            Solar solar = new Solar();
            solar.solarYear = cal.get(Calendar.YEAR);
            solar.solarMonth = cal.get(Calendar.MONTH) + 1;
            solar.solarDay = cal.get(Calendar.DAY_OF_MONTH);
            dates.add(new CalendarDate(solar, solar.solarMonth == month));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
