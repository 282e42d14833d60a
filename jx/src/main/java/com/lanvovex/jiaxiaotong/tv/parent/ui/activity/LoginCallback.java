package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import io.agora.IAgoraAPI;

/**
 * The room's signalling events after login: it joins the channel; channel messages go to the room.
 * A failed login is tried again with the same account and token until the room leaves.
 */
class LoginCallback implements IAgoraAPI.ICallBack {
    private final LiveRoomActivity activity;
    private final String account;
    private final String token;

    LoginCallback(LiveRoomActivity activity, String account, String token) {
        this.activity = activity;
        this.account = account;
        this.token = token;
    }

    @Override
    public void onLoginSuccess(int uid, int fd) {
        activity.joinChannel2();
    }

    @Override
    public void onLoginFailed(int ecode) {
        if (!activity.leaving) {
            activity.mSignalingAPI.login2(activity.mAppId, account, token, 0, "", 30, 10);
        }
    }

    @Override
    public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
        activity.handleAgoraMessage(uid, 0, msg);
    }
}
