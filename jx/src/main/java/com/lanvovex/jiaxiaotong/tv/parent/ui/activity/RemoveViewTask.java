package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** The teacher took a user off the microphone: this user stops sending, another's video goes. */
class RemoveViewTask implements Runnable {
    private final LiveRoomActivity activity;
    private final String lanvovexId;

    RemoveViewTask(LiveRoomActivity activity, String lanvovexId) {
        this.activity = activity;
        this.lanvovexId = lanvovexId;
    }

    @Override
    public void run() {
        if (activity.isLocalUid(lanvovexId)) {
            activity.setCallState(false);
            activity.audioButton.setTag(null);
            activity.readyToCall = true;
        } else {
            activity.videoLayout.onUserOffline(Integer.valueOf(lanvovexId));
        }
    }
}
