/*
 * Each callback forwards a signalling event to the fragment, so the fragment's methods drive the
 * sequence. A join or leave of a member starts a user-number query, and its answer sets the online
 * count. One retries counter is shared by the login and message paths and is reset to zero by
 * either kind of success.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import io.agora.IAgoraAPI;

/**
 * The live room's signalling events: after login the room joins the signalling channel, then the
 * video channel; members and messages go to the fragment. A failed login or send is tried again,
 * at most maxRetryCount times, until the room has left the channel.
 */
class SignalCallback implements IAgoraAPI.ICallBack {
    private final LiveAgoraFragment fragment;
    private final String account;
    private final String token;
    private int retries;

    SignalCallback(LiveAgoraFragment fragment, String account, String token) {
        this.fragment = fragment;
        this.account = account;
        this.token = token;
    }

    @Override
    public void onLoginSuccess(int uid, int fd) {
        retries = 0;
        fragment.joinSignalChannel();
    }

    @Override
    public void onLoginFailed(int ecode) {
        // The post-increment compares the old count. With maxRetryCount 3, failures one to three
        // each retry and the fourth does not.
        if (!fragment.isChannelLeft && retries++ < fragment.maxRetryCount) {
            // Logs in again with the account and token kept from construction.
            fragment.signalApi.login2(fragment.appId, account, token, 0, "", 30, 10);
        }
    }

    @Override
    public void onChannelJoined(String channelID) {
        fragment.joinRtcChannel();
        fragment.startHeartbeat();
    }

    @Override
    public void onChannelUserList(String[] accounts, int[] uids) {
        fragment.countStudents(accounts, uids);
    }

    @Override
    public void onChannelUserJoined(String account, int uid) {
        fragment.queryChannelUserNum();
    }

    @Override
    public void onChannelUserLeaved(String account, int uid) {
        fragment.queryChannelUserNum();
    }

    @Override
    public void onChannelQueryUserNumResult(String channelID, int ecode, int num) {
        // Only an answer the fragment is waiting for counts, and clearing the flag keeps a
        // repeated answer from changing the count.
        if (fragment.isQueryingUserNum) {
            fragment.isQueryingUserNum = false;
            fragment.updateOnlineCount(num);
        }
    }

    @Override
    public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
        fragment.dispatchSignalMessage(uid, 0, msg);
    }

    @Override
    public void onMessageSendSuccess(String messageID) {
        retries = 0;
        fragment.removeSentMessageRecord(messageID);
    }

    @Override
    public void onMessageSendError(String messageID, int ecode) {
        if (!fragment.isChannelLeft && retries++ < fragment.maxRetryCount) {
            fragment.resendMessage(messageID);
        } else {
            fragment.removeSentMessageRecord(messageID);
        }
    }
}
