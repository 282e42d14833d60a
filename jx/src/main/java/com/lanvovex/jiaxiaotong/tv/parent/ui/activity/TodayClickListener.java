/*
 * Forwards each click on the view it is attached to to TimetableActivity.goToToday, holding
 * nothing but the activity.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * The timetable's today button.
 */
class TodayClickListener implements View.OnClickListener {

    /**
     * Set once at construction.
     */
    private final TimetableActivity activity;

    TodayClickListener(TimetableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToToday();
    }
}
