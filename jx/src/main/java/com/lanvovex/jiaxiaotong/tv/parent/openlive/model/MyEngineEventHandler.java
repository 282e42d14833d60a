/*
 * Turns each Agora engine callback into calls on every registered AGEventHandler. Six events go to
 * their own handler methods. The rest go through onExtraCallback, with a number telling which
 * event it was and the event's values. Registrations live in a copy-on-write list, so a screen can
 * add or remove itself while an event is being passed on. rtcEventHandler is the object given to
 * the engine; on joining it also records the local uid in the EngineConfig it was built with.
 */
package com.lanvovex.jiaxiaotong.tv.parent.openlive.model;

import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The engine's event handler: passes each engine event on to the screens registered with
 * addEventHandler.
 */
public class MyEngineEventHandler {
    private final EngineConfig config;
    /**
     * Copy-on-write: each loop walks a snapshot, so removing a handler inside a callback neither
     * throws nor skips the remaining handlers.
     */
    private final CopyOnWriteArrayList<AGEventHandler> handlers = new CopyOnWriteArrayList<>();

    public MyEngineEventHandler(EngineConfig config) {
        this.config = config;
    }

    public void addEventHandler(AGEventHandler handler) {
        // A handler added twice is kept once, so it never gets the same event twice.
        handlers.addIfAbsent(handler);
    }

    public void removeEventHandler(AGEventHandler handler) {
        handlers.remove(handler);
    }

    private void extra(int type, Object... data) {
        for (AGEventHandler h : handlers) h.onExtraCallback(type, data);
    }

    final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Stored before the handlers run, so any handler reading the config already sees this
            // uid.
            config.mUid = uid;
            for (AGEventHandler h : handlers) h.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            for (AGEventHandler h : handlers) h.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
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
        public void onLastmileQuality(int quality) {
            for (AGEventHandler h : handlers) h.onLastmileQuality(quality);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            for (AGEventHandler h : handlers) h.onNetworkQuality(uid, txQuality, rxQuality);
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            extra(3, uid, data);
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            extra(6, uid, muted);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            extra(7, uid, muted);
        }

        @Override
        public void onError(int err) {
            // For example, error 17 is passed on as type 9 with the values 17 and "error 17".
            extra(9, err, "error " + err);
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            extra(10, stats);
        }

        @Override
        public void onConnectionLost() {
            extra(13, 3);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            extra(14, stats);
        }
    };
}
