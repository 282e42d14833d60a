package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/** A user turned the camera off or on: the teacher's picture hides or shows, a student's row goes or comes back. */
class UserMuteVideoRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final int uid;
    private final boolean muted;

    UserMuteVideoRunnable(LiveAgoraFragment fragment, int uid, boolean muted) {
        this.fragment = fragment;
        this.uid = uid;
        this.muted = muted;
    }

    @Override
    public void run() {
        if (fragment.isTeacherUid(uid)) {
            fragment.remoteVideoLayout.setVisibility(muted ? View.INVISIBLE : View.VISIBLE);
        } else if (muted) {
            fragment.livingLayout.muteVedio(uid, true);
        } else {
            fragment.renderRemoteUi(uid);
        }
    }
}
