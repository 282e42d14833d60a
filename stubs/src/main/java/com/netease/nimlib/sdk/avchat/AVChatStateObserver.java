// Stand-in for the NetEase NIM AVChat SDK's AVChatStateObserver: the room events AVChatManager
// posts. Every method has an empty default. The callers implement onJoinedChannel with and without
// the elapsed time, so the four-argument form, which the manager calls, hands on to the other.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;

public interface AVChatStateObserver {
    default void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
        onJoinedChannel(code, audioFile, videoFile);
    }
    default void onJoinedChannel(int code, String audioFile, String videoFile) {}
    default void onUserJoined(String account) {}
    default void onUserLeave(String account, int event) {}
    default void onLeaveChannel() {}
    default void onProtocolIncompatible(int status) {}
    default void onDisconnectServer() {}
    default void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {}
    default void onCallEstablished() {}
    default void onDeviceEvent(int code, String desc) {}
    default void onTakeSnapshotResult(String account, boolean success, String file) {}
    default void onConnectionTypeChanged(int netType) {}
    default void onAVRecordingCompletion(String account, String filePath) {}
    default void onAudioRecordingCompletion(String filePath) {}
    default void onLowStorageSpaceWarning(long availableSize) {}
    default void onFirstVideoFrameAvailable(String account) {}
    default void onFirstVideoFrameRendered(String account) {}
    default void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {}
    default void onVideoFpsReported(String account, int fps) {}
    default boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) { return true; }
    default boolean onAudioFrameFilter(AVChatAudioFrame frame) { return true; }
    default void onAudioDeviceChanged(int device) {}
    default void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {}
    default void onAudioMixingEvent(int event) {}
    default void onSessionStats(AVChatSessionStats sessionStats) {}
    default void onLiveEvent(int event) {}
}
