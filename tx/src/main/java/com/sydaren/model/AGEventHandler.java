/*
 * Declares the callbacks a listener implements to receive real-time engine events: network
 * quality, joining, rejoining and leaving a channel, remote users joining, muting or going
 * offline, first decoded or captured video frames, periodic statistics, errors and warnings. The
 * statistics callbacks reuse the engine's own RtcStats type instead of a copy.
 */
package com.sydaren.model;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AGEventHandler {

    void onLastmileQuality(final int quality);

    void onFirstRemoteVideoDecoded(int uid, final int width, final int height, int elapsed);

    void onJoinChannelSuccess(final String channel, final int uid, final int elapsed);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onError(int error);

    void onRtcStats(final IRtcEngineEventHandler.RtcStats stats);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onUserJoined(final int uid, final int elapsed);

    void onUserMuteVideo(final int uid, final boolean muted);

    void onUserOffline(final int uid, final int reason);

    void onFirstLocalVideoFrame(int width, int height, int elapsed);

    void onWarning(int warn);

    void onUserMuteAudio(final int uid, final boolean muted);


}
