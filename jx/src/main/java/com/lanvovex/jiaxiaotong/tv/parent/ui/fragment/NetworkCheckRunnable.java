/*
 * Polls network availability on the fragment's uiHandler every 2000 ms. When offline, it sets both
 * quality values to 6 and refreshes the indicator; polling stops once rootView is null.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.netease.base.util.NetworkUtil;

/** Every two seconds: with no network the signal icons show it down (6). */
class NetworkCheckRunnable implements Runnable {
    private final LiveAgoraFragment fragment;

    NetworkCheckRunnable(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Returning here without reposting ends the polling loop after the view is gone.
        if (fragment.rootView == null) {
            return;
        }
        if (!NetworkUtil.isNetAvailable(fragment.activity)) {
            fragment.txQuality = 6;
            fragment.rxQuality = 6;
            fragment.updateNetworkIndicator();
        }
        fragment.uiHandler.postDelayed(this, 2000);
    }
}
