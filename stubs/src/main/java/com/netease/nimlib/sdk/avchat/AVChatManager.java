// Stand-in for the NetEase NIM AVChat SDK's AVChatManager (no native library, no media, no
// network). Rooms live in this process: accounts that join the same room name see each other join
// and leave, the call is established once two are in, and a member's video counts as arriving
// (first frame available, its size, first frame rendered) once it has enabled video and the
// receiver has bound a render to that account. Room callbacks and observer events are posted to
// the main Looper in call order. getInstance() acts as the signed-in NIM account; a test plays
// another party with the public constructor.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.LocalHost;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {
    private static final int CODE_OK = 200;
    /** leaveRoom2 of a room this manager is not in. */
    private static final int CODE_NOT_IN_ROOM = 404;
    /** Size reported for a member's video. */
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 480;

    private static final Map<String, Map<String, AVChatManager>> ROOMS = new HashMap<>();
    private static AVChatManager instance;

    private final String account;
    private final List<AVChatStateObserver> observers = new CopyOnWriteArrayList<>();
    private final List<AVChatParameters> parameters = new ArrayList<>();
    private final Map<String, IVideoRender> remoteRenders = new HashMap<>();
    private final Set<String> rendered = new HashSet<>();
    private final Set<String> mutedRemoteAudio = new HashSet<>();
    private boolean rtcEnabled;
    private boolean videoEnabled;
    private String room;
    private String joinedAs;

    /** The manager of the signed-in account. */
    public static synchronized AVChatManager getInstance() {
        if (instance == null) {
            instance = new AVChatManager(null);
        }
        return instance;
    }

    /** A manager acting as the given account (another party in this process). */
    public AVChatManager(String account) {
        this.account = account;
    }

    /**
     * Only sets a flag here, whereas the SDK's enableRtc starts its audio and video engine.
     */
    public boolean enableRtc() {
        rtcEnabled = true;
        return true;
    }

    public boolean disableRtc() {
        synchronized (ROOMS) {
            if (room != null) {
                leave();
            }
            rtcEnabled = false;
            videoEnabled = false;
        }
        return true;
    }

    /**
     * Empty body: the capturer is ignored here, whereas the SDK takes the local video from it.
     */
    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
    }

    public void setChannelProfile(int profile) {
    }

    public void setVideoQualityStrategy(boolean strategy) {
    }

    public void setParameters(AVChatParameters params) {
        parameters.add(params);
    }

    /** The value last set for the key, or the key's default. */
    public <T> T getParameter(AVChatParameters.Key<T> key) {
        for (int i = parameters.size() - 1; i >= 0; i--) {
            if (parameters.get(i).has(key)) {
                return parameters.get(i).get(key);
            }
        }
        return new AVChatParameters().get(key);
    }

    public boolean enableVideo() {
        synchronized (ROOMS) {
            videoEnabled = true;
            for (AVChatManager other : others()) {
                sendVideo(this, other);
            }
        }
        return true;
    }

    public boolean disableVideo() {
        videoEnabled = false;
        return true;
    }

    /**
     * Returns true without drawing anything, whereas the SDK starts drawing the camera preview
     * into the local render.
     */
    public boolean startVideoPreview() {
        return true;
    }

    public boolean stopVideoPreview() {
        return true;
    }

    /**
     * The render, mirror and scaling arguments are ignored here, whereas the SDK draws the local
     * video into that render.
     */
    public boolean setupLocalVideoRender(IVideoRender render, boolean mirror, int scalingType) {
        return true;
    }

    public boolean setupRemoteVideoRender(String account, IVideoRender render, boolean mirror, int scalingType) {
        synchronized (ROOMS) {
            if (render == null) {
                remoteRenders.remove(account);
                return true;
            }
            remoteRenders.put(account, render);
            Map<String, AVChatManager> members = room == null ? null : ROOMS.get(room);
            AVChatManager sender = members == null ? null : members.get(account);
            if (sender != null && sender != this) {
                sendVideo(sender, this);
            }
        }
        return true;
    }

    /**
     * Empty body: the local microphone is not muted here, as it is by the SDK.
     */
    public void muteLocalAudio(boolean mute) {
    }

    public void muteRemoteAudio(String account, boolean mute) {
        synchronized (mutedRemoteAudio) {
            if (mute) {
                mutedRemoteAudio.add(account);
            } else {
                mutedRemoteAudio.remove(account);
            }
        }
    }

    public boolean isRemoteAudioMuted(String account) {
        synchronized (mutedRemoteAudio) {
            return mutedRemoteAudio.contains(account);
        }
    }

    public void enableAudienceRole(boolean enable) {
    }

    /**
     * Empty body: the SDK switches audio output between speaker and earpiece, and this stub does
     * nothing.
     */
    public void setSpeaker(boolean on) {
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /**
     * Joins the room, opening it if nobody has, after leaving the room this manager is in. Needs
     * enableRtc and a signed-in account. A manager already in the room as the same account drops out.
     */
    public void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        synchronized (ROOMS) {
            final String me = account();
            if (me == null || !rtcEnabled) {
                fail(callback, LocalHost.CODE_NOT_ALLOWED);
                return;
            }
            if (room != null) {
                leave();
            }
            Map<String, AVChatManager> members = ROOMS.get(roomName);
            if (members == null) {
                members = new LinkedHashMap<>();
                ROOMS.put(roomName, members);
            }
            AVChatManager replaced = members.remove(me);
            if (replaced != null) {
                replaced.room = null;
                replaced.joinedAs = null;
            }
            List<AVChatManager> others = new ArrayList<>(members.values());
            members.put(me, this);
            room = roomName;
            joinedAs = me;
            rendered.clear();
            succeed(callback, new AVChatData());
            notify(new Event() {
                public void run(AVChatStateObserver o) { o.onJoinedChannel(CODE_OK, null, null, 0); }
            });
            for (final AVChatManager other : others) {
                final String them = other.joinedAs;
                notify(new Event() {
                    public void run(AVChatStateObserver o) { o.onUserJoined(them); }
                });
                other.notify(new Event() {
                    public void run(AVChatStateObserver o) { o.onUserJoined(me); }
                });
                if (others.size() == 1) {
                    other.notify(new Event() {
                        public void run(AVChatStateObserver o) { o.onCallEstablished(); }
                    });
                }
            }
            if (!others.isEmpty()) {
                notify(new Event() {
                    public void run(AVChatStateObserver o) { o.onCallEstablished(); }
                });
            }
            for (AVChatManager other : others) {
                sendVideo(other, this);
                sendVideo(this, other);
            }
        }
    }

    public void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        synchronized (ROOMS) {
            if (room == null || !room.equals(roomName)) {
                fail(callback, CODE_NOT_IN_ROOM);
                return;
            }
            leave();
            succeed(callback, null);
        }
    }

    private void leave() {
        Map<String, AVChatManager> members = ROOMS.get(room);
        members.remove(joinedAs);
        if (members.isEmpty()) {
            ROOMS.remove(room);
        }
        final String me = joinedAs;
        for (AVChatManager other : members.values()) {
            other.rendered.remove(me);
            other.notify(new Event() {
                public void run(AVChatStateObserver o) { o.onUserLeave(me, 0); }
            });
        }
        room = null;
        joinedAs = null;
        rendered.clear();
        notify(new Event() {
            public void run(AVChatStateObserver o) { o.onLeaveChannel(); }
        });
    }

    private String account() {
        return account != null ? account : LocalHost.account();
    }

    private List<AVChatManager> others() {
        List<AVChatManager> list = new ArrayList<>();
        Map<String, AVChatManager> members = room == null ? null : ROOMS.get(room);
        if (members != null) {
            for (AVChatManager m : members.values()) {
                if (m != this) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** The receiver's first frames of the sender's video, once per join. */
    private static void sendVideo(AVChatManager sender, AVChatManager receiver) {
        final String from = sender.joinedAs;
        if (from == null || !sender.videoEnabled || receiver.room == null || !receiver.room.equals(sender.room)
                || !receiver.remoteRenders.containsKey(from) || !receiver.rendered.add(from)) {
            return;
        }
        receiver.notify(new Event() {
            public void run(AVChatStateObserver o) {
                o.onFirstVideoFrameAvailable(from);
                // This always reports 640 by 480 with rotation 0, whereas the SDK reports the real
                // size of the sender's decoded frames.
                o.onVideoFrameResolutionChanged(from, VIDEO_WIDTH, VIDEO_HEIGHT, 0);
                o.onFirstVideoFrameRendered(from);
            }
        });
    }

    private void notify(final Event event) {
        LocalHost.post(new Runnable() {
            public void run() {
                for (AVChatStateObserver o : observers) {
                    event.run(o);
                }
            }
        });
    }

    private static <T> void succeed(final AVChatCallback<T> callback, final T result) {
        if (callback != null) {
            LocalHost.post(new Runnable() {
                public void run() { callback.onSuccess(result); }
            });
        }
    }

    private static void fail(final AVChatCallback<?> callback, final int code) {
        if (callback != null) {
            LocalHost.post(new Runnable() {
                public void run() { callback.onFailed(code); }
            });
        }
    }

    private interface Event {
        void run(AVChatStateObserver o);
    }
}
