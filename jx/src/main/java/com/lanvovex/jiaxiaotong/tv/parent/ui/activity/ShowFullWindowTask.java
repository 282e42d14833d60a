package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** Own video back in the small window. */
class ShowFullWindowTask implements Runnable {
    private final LiveRoomActivity activity;

    ShowFullWindowTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoMinimized = false;
    }
}
