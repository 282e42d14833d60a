/*
 * Forwards the previous button's click to the timetable's calendar fragment as showMonth(-1),
 * mirroring the next button's showMonth(1).
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * The timetable's previous button.
 */
class PreviousClickListener implements View.OnClickListener {

    private final TimetableActivity activity;

    PreviousClickListener(TimetableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calendarFragment.showMonth(-1);
    }
}
