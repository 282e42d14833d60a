package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** Shows how many students are in the room, counted from the channel's member list. */
class UserListRunnable implements Runnable {
    private final LiveAgoraFragment fragment;

    UserListRunnable(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.statusText.setText("在线人数：" + fragment.onlineUserCount);
    }
}
