package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.widget.Toast;

/** The teacher sent this user out of the room: the room closes. */
class KickUserRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final String uid;

    KickUserRunnable(LiveAgoraFragment fragment, String uid) {
        this.fragment = fragment;
        this.uid = uid;
    }

    @Override
    public void run() {
        if (fragment.isSelfUid(uid)) {
            Toast.makeText(fragment.activity, "你已被老师请出直播间", Toast.LENGTH_LONG).show();
            fragment.activity.finish();
        }
    }
}
