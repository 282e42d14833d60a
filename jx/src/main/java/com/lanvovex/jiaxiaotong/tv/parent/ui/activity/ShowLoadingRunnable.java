package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/** Shows the room's loading circle while the teacher's state is asked for. */
class ShowLoadingRunnable implements Runnable {
    private final LiveRoomActivity2 activity;

    ShowLoadingRunnable(LiveRoomActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
