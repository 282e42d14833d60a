package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** In the video channel: the hand-up button takes the focus. */
class JoinSuccessTask implements Runnable {
    private final LiveRoomActivity activity;

    JoinSuccessTask(LiveRoomActivity activity, int uid) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.readyToCall = true;
        activity.audioButton.requestFocus();
    }
}
