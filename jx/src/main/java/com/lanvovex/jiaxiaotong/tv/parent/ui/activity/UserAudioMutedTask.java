package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** A student's microphone went off or on: the mute mark follows. */
class UserAudioMutedTask implements Runnable {
    private final LiveRoomActivity activity;
    private final int uid;
    private final boolean muted;

    UserAudioMutedTask(LiveRoomActivity activity, int uid, boolean muted) {
        this.activity = activity;
        this.uid = uid;
        this.muted = muted;
    }

    @Override
    public void run() {
        activity.videoLayout.muteAudio(uid, muted);
    }
}
