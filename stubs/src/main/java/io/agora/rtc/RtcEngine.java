// Stand-in for the Agora RTC SDK's RtcEngine (no native library, no media, no network).
// Engines made with create() share channels in this process by app id and channel name: joining,
// leaving, mute states and the first remote video reach the other engines in the channel as events
// on their IRtcEngineEventHandler, posted to the main Looper in call order.
// Renderer views are plain SurfaceViews; nothing is drawn into them.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    /** Size reported in onFirstRemoteVideoDecoded and onFirstLocalVideoFrame. */
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 360;

    private static final Map<String, Map<Integer, RtcEngine>> CHANNELS = new HashMap<>();
    private static RtcEngine last;
    private static int nextUid = 100000;

    private final String appId;
    private volatile IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean videoMuted;
    private boolean audioMuted;
    private boolean remoteVideoMuted;
    private VideoCanvas localCanvas;
    private final Set<Integer> decoded = new HashSet<>();

    protected RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        last = new RtcEngine(appId, handler);
        return last;
    }

    /** Leaves the channel of the engine made last and drops its handler. */
    public static synchronized void destroy() {
        if (last != null) {
            last.leaveChannel();
            last.handler = null;
            last = null;
        }
    }

    /**
     * In this stub this returns a bare SurfaceView that nothing draws into. The Agora SDK's
     * renderer view shows the decoded video frames.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * In this stub setClientRole, setVideoProfile and the two encryption settings ignore their
     * arguments and only return 0. The Agora SDK applies them to the media it sends and receives.
     */
    public int setClientRole(int role) {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setEncryptionSecret(String secret) {
        return 0;
    }

    public int setEncryptionMode(String mode) {
        return 0;
    }

    public int enableVideo() {
        synchronized (RtcEngine.class) {
            videoEnabled = true;
            announceVideo();
        }
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        synchronized (RtcEngine.class) {
            localVideoEnabled = enabled;
            announceVideo();
        }
        return 0;
    }

    public int disableLastmileTest() {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    /** Nothing is drawn into the view: the remote video's arrival is its onFirstRemoteVideoDecoded. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    /** Nothing is drawn, so the mode changes nothing. */
    public int setRemoteRenderMode(int uid, int renderMode) {
        return 0;
    }

    public int startPreview() {
        if (localCanvas != null && localCanvas.view != null) {
            post(new Event() {
                public void run(IRtcEngineEventHandler h) { h.onFirstLocalVideoFrame(VIDEO_WIDTH, VIDEO_HEIGHT, 0); }
            });
        }
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    /** Joins as the given uid (one is made up for 0); an engine already in the channel with that uid drops out. */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        synchronized (RtcEngine.class) {
            if (channel != null) {
                return -5;
            }
            Map<Integer, RtcEngine> members = CHANNELS.get(key(channelName));
            if (members == null) {
                members = new LinkedHashMap<>();
                CHANNELS.put(key(channelName), members);
            }
            final int myUid = optionalUid != 0 ? optionalUid : ++nextUid;
            RtcEngine replaced = members.remove(myUid);
            if (replaced != null) {
                replaced.channel = null;
            }
            channel = channelName;
            uid = myUid;
            joinedAt = SystemClock.elapsedRealtime();
            decoded.clear();
            post(new Event() {
                public void run(IRtcEngineEventHandler h) { h.onJoinChannelSuccess(channelName, myUid, 0); }
            });
            for (RtcEngine other : members.values()) {
                other.announceTo(this);
                announceTo(other);
            }
            members.put(myUid, this);
            for (RtcEngine other : members.values()) {
                other.sendVideoTo(this);
                sendVideoTo(other);
            }
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return 0;
            }
            Map<Integer, RtcEngine> members = CHANNELS.get(key(channel));
            members.remove(uid);
            final int myUid = uid;
            for (RtcEngine other : members.values()) {
                other.decoded.remove(myUid);
                other.post(new Event() {
                    public void run(IRtcEngineEventHandler h) { h.onUserOffline(myUid, 0); }
                });
            }
            final IRtcEngineEventHandler.RtcStats stats = stats();
            channel = null;
            post(new Event() {
                public void run(IRtcEngineEventHandler h) { h.onLeaveChannel(stats); }
            });
        }
        return 0;
    }

    public int muteLocalVideoStream(final boolean muted) {
        synchronized (RtcEngine.class) {
            if (videoMuted == muted) {
                return 0;
            }
            videoMuted = muted;
            final int myUid = uid;
            for (RtcEngine other : others()) {
                other.post(new Event() {
                    public void run(IRtcEngineEventHandler h) { h.onUserMuteVideo(myUid, muted); }
                });
            }
            announceVideo();
        }
        return 0;
    }

    public int muteLocalAudioStream(final boolean muted) {
        synchronized (RtcEngine.class) {
            if (audioMuted == muted) {
                return 0;
            }
            audioMuted = muted;
            final int myUid = uid;
            for (RtcEngine other : others()) {
                other.post(new Event() {
                    public void run(IRtcEngineEventHandler h) { h.onUserMuteAudio(myUid, muted); }
                });
            }
        }
        return 0;
    }

    /**
     * In this stub the flag is ignored and remote audio is unaffected. In the Agora SDK it stops
     * receiving the other users' audio.
     */
    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        synchronized (RtcEngine.class) {
            remoteVideoMuted = muted;
            for (RtcEngine other : others()) {
                other.sendVideoTo(this);
            }
        }
        return 0;
    }

    /** Tells the joining engine that this one is in the channel, with its mute states. */
    private void announceTo(RtcEngine joiner) {
        final int myUid = uid;
        final boolean video = videoMuted;
        final boolean audio = audioMuted;
        joiner.post(new Event() {
            public void run(IRtcEngineEventHandler h) {
                h.onUserJoined(myUid, 0);
                if (audio) {
                    h.onUserMuteAudio(myUid, true);
                }
                if (video) {
                    h.onUserMuteVideo(myUid, true);
                }
            }
        });
    }

    private boolean sendsVideo() {
        return channel != null && videoEnabled && localVideoEnabled && !videoMuted;
    }

    private void announceVideo() {
        for (RtcEngine other : others()) {
            sendVideoTo(other);
        }
    }

    /** The receiver's first frame from this engine, once per join. */
    private void sendVideoTo(RtcEngine receiver) {
        if (receiver == this || !sendsVideo() || receiver.remoteVideoMuted || !receiver.decoded.add(uid)) {
            return;
        }
        final int myUid = uid;
        receiver.post(new Event() {
            public void run(IRtcEngineEventHandler h) {
                h.onFirstRemoteVideoDecoded(myUid, VIDEO_WIDTH, VIDEO_HEIGHT, 0);
            }
        });
    }

    private Iterable<RtcEngine> others() {
        Map<Integer, RtcEngine> members = channel == null ? null : CHANNELS.get(key(channel));
        Map<Integer, RtcEngine> copy = new LinkedHashMap<>();
        if (members != null) {
            copy.putAll(members);
            copy.remove(uid);
        }
        return copy.values();
    }

    private IRtcEngineEventHandler.RtcStats stats() {
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        Map<Integer, RtcEngine> members = CHANNELS.get(key(channel));
        stats.users = members == null ? 0 : members.size();
        return stats;
    }

    private String key(String channelName) {
        return appId + "/" + channelName;
    }

    /**
     * In this stub handler events run on the main thread. The Agora SDK calls
     * IRtcEngineEventHandler on its own worker thread, so handlers that touch views directly work
     * here but not with the SDK.
     */
    private void post(final Event event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                IRtcEngineEventHandler h = handler;
                if (h != null) {
                    event.run(h);
                }
            }
        });
    }

    private interface Event {
        void run(IRtcEngineEventHandler h);
    }
}
