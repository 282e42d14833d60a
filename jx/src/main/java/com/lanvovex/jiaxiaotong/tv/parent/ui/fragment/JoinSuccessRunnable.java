package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/** In the video channel: the loading circle goes, the menu and the hand-up button start to work. */
class JoinSuccessRunnable implements Runnable {
    private final LiveAgoraFragment fragment;

    JoinSuccessRunnable(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isReady = true;
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.menuButton.setClickable(true);
        fragment.handUpButton.setEnabled(true);
    }
}
