package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/**
 * The host of the calendar: hears the page (month) shown and its title's date.
 */
public interface CalendarPageListener {

    void onPageChanged(int index);

    void updateTitle(int year, int month, String day, String lunar);
}
