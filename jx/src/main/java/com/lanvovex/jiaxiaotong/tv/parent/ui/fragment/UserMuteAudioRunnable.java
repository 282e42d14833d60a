package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** A student's microphone went off or on: the mute mark on the student's row. */
class UserMuteAudioRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final int uid;
    private final boolean muted;

    UserMuteAudioRunnable(LiveAgoraFragment fragment, int uid, boolean muted) {
        this.fragment = fragment;
        this.uid = uid;
        this.muted = muted;
    }

    @Override
    public void run() {
        if (!fragment.isTeacherUid(uid)) {
            fragment.livingLayout.muteAudio(uid, muted);
        }
    }
}
