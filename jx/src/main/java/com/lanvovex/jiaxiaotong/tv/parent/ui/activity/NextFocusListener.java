/*
 * Passes the next button's focus changes to FocusHelper: onFocusGained when it takes focus,
 * onFocusLost when it gives it up.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;

/**
 * The timetable's next button grows while it has the focus.
 */
class NextFocusListener implements View.OnFocusChangeListener {

    private final TimetableActivity activity;

    NextFocusListener(TimetableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each change calls exactly one of the two helpers, so gains and losses stay paired.
        if (hasFocus) {
            FocusHelper.onFocusGained(v);
        } else {
            FocusHelper.onFocusLost(v);
        }
    }
}
