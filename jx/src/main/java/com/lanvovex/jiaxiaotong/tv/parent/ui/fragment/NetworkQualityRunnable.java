package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** Shows the last reported send and receive quality on the signal icons. */
class NetworkQualityRunnable implements Runnable {
    private final LiveAgoraFragment fragment;

    NetworkQualityRunnable(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateNetworkIndicator();
    }
}
