package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.CalendarDate;

/**
 * The host of the calendar: hears the day the remote moved to.
 */
public interface DateSelectListener {

    void onDateChanged(CalendarDate date);
}
