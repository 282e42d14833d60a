// Stand-in for the Agora RTC SDK's IRtcEngineEventHandler: the engine events RtcEngine (stand-in)
// posts, with empty bodies, and the stats types the callers read.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public static class RtcStats {
        /** Seconds since the channel was joined. */
        public int totalDuration;
        /** Bytes sent and received as stream messages, which the stand-in doesn't carry: 0. */
        public int txBytes;
        public int rxBytes;
        public int users;

        @Override
        public String toString() {
            return "RtcStats{totalDuration=" + totalDuration + ", txBytes=" + txBytes + ", rxBytes=" + rxBytes
                    + ", users=" + users + "}";
        }
    }

    /** The stand-in reports no remote video stats. */
    public static class RemoteVideoStats {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onRtcStats(RtcStats stats) {}

    public void onWarning(int warn) {}

    public void onError(int err) {}

    public void onLastmileQuality(int quality) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onUserMuteVideo(int uid, boolean muted) {}

    public void onUserMuteAudio(int uid, boolean muted) {}

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {}

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}

    public void onRemoteVideoStats(RemoteVideoStats stats) {}

    public void onStreamMessage(int uid, int streamId, byte[] data) {}

    public void onConnectionLost() {}
}
