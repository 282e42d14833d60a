package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** Own video in the tile row: the small window is gone. */
class ShowSmallWindowTask implements Runnable {
    private final LiveRoomActivity activity;

    ShowSmallWindowTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoMinimized = true;
    }
}
