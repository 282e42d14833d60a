package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/** Shows the room's loading circle (the teacher's stream is held up). */
class ShowLoadingRunnable implements Runnable {
    private final LiveAgoraFragment fragment;

    ShowLoadingRunnable(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingBar.setVisibility(View.VISIBLE);
    }
}
