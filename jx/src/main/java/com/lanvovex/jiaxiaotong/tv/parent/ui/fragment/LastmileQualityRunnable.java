/*
 * Applies one network-test quality value to both the upload and the download signal state.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** The network test's result, shown on both signal icons. */
class LastmileQualityRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final int quality;

    LastmileQualityRunnable(LiveAgoraFragment fragment, int quality) {
        this.fragment = fragment;
        this.quality = quality;
    }

    @Override
    public void run() {
        // The single value stands for both directions. For example, quality 3 sets txQuality and
        // rxQuality to 3 before updateNetworkIndicator redraws.
        fragment.txQuality = quality;
        fragment.rxQuality = quality;
        fragment.updateNetworkIndicator();
    }
}
