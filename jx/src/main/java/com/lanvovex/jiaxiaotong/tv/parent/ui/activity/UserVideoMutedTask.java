package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** A student turned the camera off: the student's row goes. */
class UserVideoMutedTask implements Runnable {
    private final LiveRoomActivity activity;
    private final int uid;
    private final boolean muted;

    UserVideoMutedTask(LiveRoomActivity activity, int uid, boolean muted) {
        this.activity = activity;
        this.uid = uid;
        this.muted = muted;
    }

    @Override
    public void run() {
        activity.videoLayout.muteVedio(uid, muted);
    }
}
