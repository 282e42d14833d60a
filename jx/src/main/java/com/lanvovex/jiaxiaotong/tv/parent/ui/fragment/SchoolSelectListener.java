package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of the calendar: redraws it for a new school, or goes back to today.
 */
public interface SchoolSelectListener {

    void refreshCalendar();

    void goToToday();
}
