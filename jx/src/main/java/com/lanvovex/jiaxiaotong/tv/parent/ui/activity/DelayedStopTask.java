package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** Off the microphone: the own camera's picture leaves the video row. */
class DelayedStopTask implements Runnable {
    private final LiveRoomActivity activity;
    private final int uid;

    DelayedStopTask(LiveRoomActivity activity, int uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        activity.worker().preview(false, null, uid);
        activity.surfaceViews.remove(uid);
        activity.videoLayout.onUserOffline(uid);
    }
}
