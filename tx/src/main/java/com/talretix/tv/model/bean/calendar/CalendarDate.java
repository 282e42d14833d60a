package com.talretix.tv.model.bean.calendar;

import com.talretix.tv.model.bean.SchedulesResponse;

/**
 * One cell of the month grid: its day, whether it belongs to the shown month, and the classes
 * (kebiao) found for that day.
 */
public class CalendarDate {
    private final Solar solar;
    private final boolean inThisMonth;
    public SchedulesResponse.Schedules kebiao;

    public CalendarDate(Solar solar, boolean inThisMonth) {
        this.solar = solar;
        this.inThisMonth = inThisMonth;
    }

    public Solar getSolar() {
        return solar;
    }

    public boolean isInThisMonth() {
        return inThisMonth;
    }
}
