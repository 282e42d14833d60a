package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import java.util.TimerTask;

/** Every few seconds while in the room: asks how many are in the channel. */
class HeartbeatTask extends TimerTask {
    private final LiveAgoraFragment fragment;

    HeartbeatTask(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isChannelLeft) {
            fragment.queryChannelUserNum();
        }
    }
}
