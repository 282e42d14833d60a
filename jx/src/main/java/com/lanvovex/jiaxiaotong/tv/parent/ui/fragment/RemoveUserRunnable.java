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
        if (LiveAgoraFragment.access$10600(fragment, lanvovexId)) {
            LiveAgoraFragment.access$9900(fragment, false);
            fragment.lowerHand();
        } else {
            LiveAgoraFragment.access$10500(fragment, Integer.valueOf(lanvovexId));
        }
    }
}
