package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** The teacher took a user off the microphone: this user stops sending, another's video goes. */
class RemoveUserRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final String lanvovexId;

    RemoveUserRunnable(LiveAgoraFragment fragment, String lanvovexId) {
        this.fragment = fragment;
        this.lanvovexId = lanvovexId;
    }

    @Override
    public void run() {
        if (fragment.isSelfUid(lanvovexId)) {
            fragment.switchLocalStreams(false);
            fragment.lowerHand();
        } else {
            fragment.removeRemoteView(Integer.valueOf(lanvovexId));
        }
    }
}
