/*
 * Stops the local preview for uid through the worker thread, drops its cached surface and removes
 * its row from livingLayout.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** Off the microphone: the own camera's picture leaves the side list. */
class UnpublishPreviewRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final int uid;

    UnpublishPreviewRunnable(LiveAgoraFragment fragment, int uid) {
        this.fragment = fragment;
        this.uid = uid;
    }

    @Override
    public void run() {
        // Does nothing once the fragment's view is gone, leaving the preview and cache as they
        // were.
        if (fragment.rootView == null) {
            return;
        }
        fragment.getWorkerThread().preview(false, null, uid);
        fragment.surfaceViewCache.remove(uid);
        fragment.livingLayout.onUserOffline(uid);
    }
}
