package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import io.agora.IAgoraAPI;

/** The room's first signalling callback, set before login; LoginCallback takes its place at once. */
class SignalCallback implements IAgoraAPI.ICallBack {
    private final LiveRoomActivity activity;

    SignalCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogout(int ecode) {
        activity.leaving = true;
    }
}
