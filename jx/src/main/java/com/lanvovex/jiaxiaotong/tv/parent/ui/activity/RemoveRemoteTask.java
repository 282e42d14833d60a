/*
 * Drops a departed user's cached surface, then clears the full-screen container when that user is
 * the teacher, or removes the student's tile from the video row otherwise.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** A user left the channel: the user's video goes. */
class RemoveRemoteTask implements Runnable {
    private final LiveRoomActivity activity;
    private final int uid;

    RemoveRemoteTask(LiveRoomActivity activity, int uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        activity.surfaceViews.remove(uid);
        if (uid == activity.teacherId) {
            activity.videoContainer.removeAllViews();
        } else {
            activity.videoLayout.onUserOffline(uid);
        }
    }
}
