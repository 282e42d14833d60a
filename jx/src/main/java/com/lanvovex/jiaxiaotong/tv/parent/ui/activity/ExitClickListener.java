package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/** The small window's close button: the own video goes back to the full window. */
class ExitClickListener implements View.OnClickListener {
    private final LiveRoomActivity activity;

    ExitClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFullWindow();
    }
}
