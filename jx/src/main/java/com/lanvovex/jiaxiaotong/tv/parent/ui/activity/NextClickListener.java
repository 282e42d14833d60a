/*
 * Forwards the next button's click to the timetable's calendar fragment as showMonth(1), the
 * counterpart of the previous button's -1.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * The timetable's next button.
 */
class NextClickListener implements View.OnClickListener {

    private final TimetableActivity activity;

    NextClickListener(TimetableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calendarFragment.showMonth(1);
    }
}
