package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** Shows how many others are in the room, from the channel's member count. */
class OnlineCountRunnable implements Runnable {
    private final LiveAgoraFragment fragment;

    OnlineCountRunnable(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.statusText.setText("在线人数：" + fragment.onlineUserCount);
    }
}
