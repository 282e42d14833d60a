/*
 * Drops the uid's cached surface and removes its video: the teacher's by clearing
 * remoteVideoLayout, anyone else's tile through livingLayout. Nothing happens once the fragment's
 * view is gone.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** Takes a user's video off the screen when the user leaves the channel. */
class RemoveRemoteRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final int uid;

    RemoveRemoteRunnable(LiveAgoraFragment fragment, int uid) {
        this.fragment = fragment;
        this.uid = uid;
    }

    @Override
    public void run() {
        if (fragment.rootView == null) {
            return;
        }
        fragment.surfaceViewCache.remove(uid);
        // Only the teacher's uid clears the whole remote layout; every other uid removes only its
        // own tile.
        if (fragment.isTeacherUid(uid)) {
            fragment.remoteVideoLayout.removeAllViews();
        } else {
            fragment.livingLayout.onUserOffline(uid);
        }
    }
}
