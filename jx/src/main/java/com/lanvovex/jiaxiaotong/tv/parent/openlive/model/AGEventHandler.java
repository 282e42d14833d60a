package com.lanvovex.jiaxiaotong.tv.parent.openlive.model;

/**
 * A screen's share of the engine events. onExtraCallback carries the rest as a type and its values:
 * 3 a stream message (uid, bytes), 6 a user's video muted (uid, muted), 7 a user's audio muted
 * (uid, muted), 9 an engine error (code, description), 10 a remote video's stats, 13 the connection
 * state (3: lost) and 14 the channel's stats.
 */
public interface AGEventHandler {

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    /** The network test's result; LiveRoomActivity takes none. */
    default void onLastmileQuality(int quality) {
    }

    /** The send and receive quality; LiveRoomActivity takes none. */
    default void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    void onExtraCallback(int type, Object... data);
}
