/*
 * Hides the fragment's loadingBar when run.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/** Hides the room's loading circle. */
class HideLoadingRunnable implements Runnable {
    private final LiveAgoraFragment fragment;

    HideLoadingRunnable(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This changes a view, so it must run on the thread that owns the view hierarchy.
        fragment.loadingBar.setVisibility(View.GONE);
    }
}
