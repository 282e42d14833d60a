/*
 * Base class for the room's NIM signalling. Chat-room entry happens only after login succeeds, and
 * each stage's failure is just logged. The `released` flag set by `release` stops a late entry
 * callback from registering `messageObserver`. That observer drops messages from other rooms and
 * records each new sender in `members`. It calls `onLiveResumed` the first time the teacher is
 * seen, then passes the content to `handleMessage`. `handleMessage` parses the JSON and calls
 * exactly one abstract hook per known message id. The `send*` helpers go the other way, turning
 * `AgoraMessage` objects into chat-room text.
 */
package com.talretix.tv.ui.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.app.App;
import com.talretix.tv.model.bean.JiaZhangKeBiaoListBean;
import com.talretix.tv.model.bean.LiveRoomInfo;
import com.talretix.tv.util.DeviceIdUtils;
import com.talretix.tv.util.LogUtils;
import com.netease.entertainment.constant.LiveType;
import com.netease.entertainment.helper.MicHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.sydaren.model.AgoraMessage;
import com.sydaren.model.StringMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The base of the NetEase live-room fragments (1-to-1 and 1-to-many): it reads the course and
 * room from the arguments, signs in to NIM, enters the room's chat room, sends the student's
 * signalling messages (AgoraMessage JSON as chat-room text) and hands each received message to
 * the hook of its kind.
 */
public abstract class BaseNeteaseFragment_ extends LiveBaseFragment {
    private static final String TAG = "BaseNeteaseFragment_";

    protected Activity activity;
    protected Callback callback;

    /**
     * Cleared by both `LiveHelper.reset` and `leaveMic`; `leaveMic` only touches the channel while
     * this is true, so a second call does nothing.
     */
    protected boolean meOnMic;
    protected String roomId;
    protected String channelName;
    protected String channelId;
    protected String liveChannelName;
    protected String liveAppKey;
    protected String liveAppId;
    protected String selfLanvovexId;
    protected String selfUid;
    protected String visitorId;
    /** 0: nobody signed in, the visitor only watches for free; 1: a signed-in user who may buy. */
    protected int visitorType;
    protected int teacherId;
    protected String keCiUuid;
    protected String playUrl;
    protected LiveType liveType = LiveType.VIDEO_TYPE;
    protected LiveHelper liveHelper = new LiveHelper();

    /**
     * Accounts seen since the last `stopLive(false)`; `add` returns true only the first time an
     * account appears, which is what limits `onLiveResumed` to one call per teacher appearance.
     */
    private final Set<String> members = new HashSet<>();
    /**
     * Set by `release` and cleared by `enterChatRoom`; it lets an entry success that arrives after
     * `release` be ignored instead of re-registering the observer.
     */
    private boolean released;

    /** The live room activity: it leaves the room and re-checks the teacher's room status. */
    public interface Callback {
        void onExit();

        void requestLiveStatus();
    }

    /** The room's live state: reset when the teacher leaves, then the room status is asked again. */
    protected class LiveHelper {
        public void reset() {
            meOnMic = false;
            if (callback != null) {
                callback.requestLiveStatus();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // If the activity does not implement `Callback`, `callback` stays null and `exitLive` and
        // `LiveHelper.reset` skip notifying it.
        if (activity instanceof Callback) {
            callback = (Callback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        visitorId = DeviceIdUtils.getDeviceId(activity);
        // Only the presence of a cached user is checked, so the type is exactly 0 or 1.
        visitorType = App.getCachedUser() == null ? 0 : 1;
        Bundle args = getArguments();
        if (args != null) {
            // Either extra may be missing; the matching fields then stay null, and `send` drops
            // every message while `roomId` is null.
            JiaZhangKeBiaoListBean course = (JiaZhangKeBiaoListBean) args.getSerializable("EXTRA_CHANNEL_LIVE_INFO");
            LiveRoomInfo room = (LiveRoomInfo) args.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");
            if (course != null) {
                channelId = course.getErpDaKeBiaoKeCiUuid();
            }
            if (room != null) {
                // `roomId` and `channelName` both take the live channel name, so the chat room
                // entered is the one named after the AV channel.
                roomId = room.getLiveChannelName();
                channelName = room.getLiveChannelName();
                playUrl = room.getRtmpPullUrl();
            }
        }
        // Runs after the argument fields are filled, so subclass `initData` can read `channelId`,
        // `roomId`, `channelName` and `playUrl`.
        initData();
    }

    protected abstract void initData();

    protected abstract void initViews();

    /** The chat room is entered and its messages come in. */
    protected void onEnterChatRoom() {
    }

    protected abstract void joinAvChannel();

    protected abstract void applyCall();

    protected abstract void hangUp();

    protected abstract void initRoom();

    protected abstract void updateLivingNumLevel(int num);

    protected abstract void finishLive();

    protected abstract void onTeacherAudioMuted(StringMessage message);

    protected abstract void onTeacherVideoMuted(StringMessage message);

    protected abstract void onJoinTypeMessage(StringMessage message);

    protected abstract void onInteractStateMessage(StringMessage message);

    protected abstract void onTeacherCallState(StringMessage message);

    protected abstract void onMuteAudioMessage(StringMessage message);

    protected abstract void onCallAnswer(StringMessage message);

    protected abstract void onNoticeMessage(StringMessage message);

    protected abstract void onHangUpMessage(StringMessage message);

    protected abstract void onTeacherLeaveMic(StringMessage message);

    protected abstract void onMuteMeMessage(StringMessage message);

    protected abstract void onKickOut(StringMessage message);

    protected abstract void onMuteAllMessage(StringMessage message);

    /**
     * Declared without `protected`, so only subclasses in this package can override it.
     */
    abstract void onTeacherCalling(StringMessage message);

    protected abstract void onLivePaused();

    protected abstract void onLiveResumed();

    public abstract void onLiveRestart();

    protected abstract void onTeacherLeave();

    protected abstract void onMemberExit(String account);

    /** Signs in to NIM as this student (or visitor) and enters the room's chat room. */
    protected void enterChatRoom() {
        // Cleared before logging in so a new entry after an earlier `release` is honoured.
        released = false;
        // There is no retry: a failed or throwing login only writes a log line and the chat room
        // is never entered.
        NIMClient.getService(AuthService.class).login(new LoginInfo(selfUid, liveAppKey)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(roomId))
                        .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                            @Override
                            public void onSuccess(EnterChatRoomResultData data) {
                                // `release` may have run while entry was pending; returning here
                                // keeps the observer unregistered.
                                if (released) {
                                    return;
                                }
                                // The observer is registered even when the fragment is detached,
                                // but `onEnterChatRoom` is only called while it is added.
                                NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, true);
                                if (isAdded()) {
                                    onEnterChatRoom();
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                LogUtils.writeLogMessage("[聊天室]:进入失败, code=" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                LogUtils.writeLogMessage("[聊天室]:进入异常, " + exception.getMessage());
                            }
                        });
            }

            @Override
            public void onFailed(int code) {
                LogUtils.writeLogMessage("[网易]:登录失败, code=" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.writeLogMessage("[网易]:登录异常, " + exception.getMessage());
            }
        });
    }

    /** Reads the chat room: who is in it sets the polled viewer-count level. */
    protected void loadRoomInfo() {
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo info) {
                if (isAdded()) {
                    // An online count of 0 is raised to 1, e.g. a count of 0 gives level 1 and a
                    // count of 5 gives 5; fetch failures leave the level unchanged.
                    updateLivingNumLevel(Math.max(1, info.getOnlineUserCount()));
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private final Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage message : messages) {
                // `roomId` must be set before messages arrive, since it is dereferenced for every
                // message.
                if (!roomId.equals(message.getSessionId())) {
                    continue;
                }
                String from = message.getFromAccount();
                // `members.add` runs first and short-circuits the rest: a teacher's first message
                // fires `onLiveResumed` and later ones do not, until `stopLive(false)` clears the
                // set.
                if (from != null && members.add(from) && isTeacher(from)) {
                    onLiveResumed();
                }
                // Every message from this room is parsed, including ones sent by this student.
                handleMessage(message.getContent());
            }
        }
    };

    /** Hands a received signalling message to the hook of its kind (AgoraMessage.Type). */
    private void handleMessage(String text) {
        // Messages arriving while the fragment is detached are dropped without parsing.
        if (text == null || !isAdded()) {
            return;
        }
        StringMessage msg;
        try {
            // Text that is not valid JSON is logged and skipped rather than thrown to the
            // observer.
            msg = JSON.parseObject(text, StringMessage.class);
        } catch (Exception e) {
            Log.e(TAG, "not a signalling message: " + text);
            return;
        }
        if (msg == null) {
            return;
        }
        // Ids not listed fall through to default and are ignored; the three notice ids all share
        // `onNoticeMessage`.
        switch (msg.getMsgid()) {
            case AgoraMessage.Type.LIVE_MSG_ACK_LIVE:
                onCallAnswer(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_AUDIO_CTRL:
                onTeacherAudioMuted(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_VIDEO_CTRL:
                onTeacherVideoMuted(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_ASK_PLAY_MEDIA:
            case AgoraMessage.Type.LIVE_MSG_MEDIA_CTRL:
            case AgoraMessage.Type.LIVE_MSG_SWITCH_TILE_MODEL:
                onNoticeMessage(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_ASK_HANG_UP_LIVE:
                onHangUpMessage(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_OFFLINE_USR:
                onKickOut(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_JOIN_CHANNEL:
                onJoinTypeMessage(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_INVITE_INTERACT:
                onTeacherCalling(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_REMOTE_ACK_INVITE:
                onTeacherCallState(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_MUTEX_LOCAL_AUDIO:
                onMuteAudioMessage(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_MUTEX_LOCAL_VIDEO:
                onMuteMeMessage(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_REMOTE_CANCEL_ASK:
                // A cancel-ask is acted on only when its sender id matches the teacher's account;
                // others are dropped.
                if (isTeacher(msg.getRuakoId())) {
                    onTeacherLeaveMic(msg);
                }
                break;
            case AgoraMessage.Type.LIVE_MSG_BROADCAST_IDENTITY:
                onInteractStateMessage(msg);
                break;
            case AgoraMessage.Type.LIVE_MSG_BROADCAST_TALK:
                onMuteAllMessage(msg);
                break;
            default:
                break;
        }
    }

    private void send(Object json) {
        // Sends are silently skipped until `roomId` is known, and no callback is attached, so send
        // failures are not seen here.
        if (roomId == null) {
            return;
        }
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, json.toString()), false);
    }

    /** Asks the teacher to take this student on the mic. */
    protected void sendCallRequest() {
        send(AgoraMessage.createNeteaseAskLiveMessage(keCiUuid, selfUid, 0));
    }

    /** Withdraws the request. */
    protected void cancelCallRequest() {
        send(AgoraMessage.createLiveCancleASKMsg(keCiUuid, selfUid));
    }

    /** Answers the teacher's invitation. */
    protected void answerCall(boolean accept) {
        // The answer travels as 1 for accept and 0 for refuse.
        send(AgoraMessage.createNeteaseAckInviteMessage(keCiUuid, selfUid, accept ? 1 : 0));
    }

    /** Tells the room this student's interaction state. */
    protected void sendInteractState(int state) {
        send(AgoraMessage.createLiveStateBroadcast(keCiUuid, selfUid, state, 1));
    }

    /** Leaves the AV channel when on the mic. */
    protected void leaveMic() {
        if (meOnMic) {
            // The second argument is true only for `VIDEO_TYPE`; `meOnMic` is cleared afterwards
            // so the channel is left once.
            MicHelper.getInstance().leaveChannel(true, liveType == LiveType.VIDEO_TYPE, channelName);
            meOnMic = false;
        }
    }

    /** Starts or stops listening to the chat room. */
    protected void stopLive(boolean live) {
        // The same observer instance is registered and unregistered; passing false also forgets
        // seen senders, so the teacher's next message counts as a fresh appearance.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, live);
        if (!live) {
            members.clear();
        }
    }

    protected boolean isTeacherUser(int uid) {
        // Compares absolute values, so -42 and 42 both match a `teacherId` of 42; uid 0 never
        // matches, even when `teacherId` is 0.
        return uid != 0 && Math.abs(uid) == teacherId;
    }

    protected boolean isTeacher(String account) {
        // Compares against the decimal text of `teacherId`: a `teacherId` of 42 matches "42" but
        // not "042".
        return account != null && account.equals(String.valueOf(teacherId));
    }

    protected boolean isMe(String account) {
        return account != null && account.equals(selfUid);
    }

    /** Leaves the room and tells the activity. */
    public void exitLive() {
        if (callback != null) {
            callback.onExit();
        }
    }

    /** Called by the activity as it leaves: stops the room's messages and the mic. */
    public void release() {
        // `released` is set before the observer is removed, so an entry success still in flight
        // returns early instead of re-registering it.
        released = true;
        stopLive(false);
        leaveMic();
    }
}
