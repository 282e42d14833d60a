/*
 * Fans out Agora engine callbacks to the listeners registered through addEventHandler. The engine
 * is given rtcEventHandler, and each of its overrides loops over the current list and calls the
 * same-named method on each listener, in registration order. Only onJoinChannelSuccess writes to
 * the shared EngineConfig first, storing the uid it reports. Listeners can be added or removed at
 * any time, even from inside a callback, because the list is copy-on-write.
 */
package com.sydaren.model;

import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The engine's event handler: passes each engine event on to the screens registered with
 * addEventHandler.
 */
public class MyEngineEventHandler {
    private final EngineConfig config;
    /**
     * Copy-on-write, so each loop iterates a snapshot: a handler removed during dispatch still
     * receives the event in progress, and one added then waits for the next event.
     */
    private final CopyOnWriteArrayList<AGEventHandler> handlers = new CopyOnWriteArrayList<>();

    public MyEngineEventHandler(EngineConfig config) {
        this.config = config;
    }

    public void addEventHandler(AGEventHandler handler) {
        // addIfAbsent keeps one entry per handler (by equals), so registering twice does not
        // double every callback.
        handlers.addIfAbsent(handler);
    }

    public void removeEventHandler(AGEventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * Package-private; dispatch happens only for an engine created with this instance, as
     * WorkerThread does.
     */
    final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Set before the listeners run, so any of them can read the new uid from the config.
            config.mUid = uid;
            for (AGEventHandler h : handlers) h.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            for (AGEventHandler h : handlers) h.onRejoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            for (AGEventHandler h : handlers) h.onLeaveChannel(stats);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            for (AGEventHandler h : handlers) h.onRtcStats(stats);
        }

        @Override
        public void onWarning(int warn) {
            for (AGEventHandler h : handlers) h.onWarning(warn);
        }

        @Override
        public void onError(int err) {
            for (AGEventHandler h : handlers) h.onError(err);
        }

        @Override
        public void onLastmileQuality(int quality) {
            for (AGEventHandler h : handlers) h.onLastmileQuality(quality);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            for (AGEventHandler h : handlers) h.onNetworkQuality(uid, txQuality, rxQuality);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            for (AGEventHandler h : handlers) h.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (AGEventHandler h : handlers) h.onUserOffline(uid, reason);
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            for (AGEventHandler h : handlers) h.onUserMuteVideo(uid, muted);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            for (AGEventHandler h : handlers) h.onUserMuteAudio(uid, muted);
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            for (AGEventHandler h : handlers) h.onFirstLocalVideoFrame(width, height, elapsed);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            for (AGEventHandler h : handlers) h.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    };
}
