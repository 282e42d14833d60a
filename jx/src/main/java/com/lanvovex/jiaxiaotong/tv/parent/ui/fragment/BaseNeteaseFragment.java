/*
 * Runs the NIM side of a live lesson for a subclass that fills in the abstract hooks. onCreate
 * reads the lesson and room from the arguments, then calls onInit. loginChatRoom starts a chain:
 * sign in, enter the chat room, register the two observers. After that, incoming messages and mic
 * notifications reach the hooks, and a failure at sign-in or entry goes to onTerminated. onExit
 * and onDestroy unregister the observers. requestJoinChannel joins the call in the style held by
 * micStyle.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.HuoQuZhiBoFangJianXinXiResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.netease.DemoCache;
import com.netease.base.util.NetworkUtil;
import com.netease.entertainment.constant.LiveType;
import com.netease.entertainment.constant.PushMicNotificationType;
import com.netease.entertainment.helper.MicHelper;
import com.netease.entertainment.module.ConnectedAttachment;
import com.netease.im.config.AuthPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;
import java.util.Map;

/**
 * The base of the NetEase live room fragment: it signs the student in to NIM, enters the lesson's
 * chat room (the room's channel name), hands the room's messages and the teacher's mic
 * notifications to the hooks, sends the student's text messages and joins the call on the mic.
 */
public abstract class BaseNeteaseFragment extends BaseFragment {

    /** The host's side of the room: onFinish leaves the room with the host screen. */
    public interface LiveListener {
        void onFinish();
    }

    /**
     * Set in onAttach; used for network checks, credentials and finishing the host.
     */
    protected Activity activity;
    protected LiveListener liveListener;
    /**
     * The room's channel name. It is the chat room id, the filter for incoming messages and
     * notifications, and the target of sent messages.
     */
    protected String roomId;
    /**
     * Holds the same channel name as roomId; the call is joined by this name.
     */
    protected String meetingName;
    /**
     * The lesson's uuid, taken from the course extra.
     */
    protected String channelId;
    protected String pullUrl;
    protected LiveType liveType = LiveType.VIDEO_TYPE;
    protected ChatRoomInfo chatRoomInfo;
    /**
     * Becomes true only when joining the call succeeds.
     */
    protected boolean isMeOnMic;
    protected boolean connectionReset;
    /**
     * Only the AVChatType.VIDEO value turns video on when joining; any other value joins without
     * it.
     */
    protected int micStyle;

    private final Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage message : messages) {
                // Skips everything once the fragment is detached, and skips messages from other
                // rooms, since the observer may hear every room the client is in.
                if (!isAdded() || !roomId.equals(message.getSessionId())) {
                    continue;
                }
                // The attachment test comes first, so a ConnectedAttachment message goes to
                // onChatRoomMessage even if it has text; messages with neither are dropped.
                if (message.getAttachment() instanceof ConnectedAttachment) {
                    onChatRoomMessage(message);
                } else if (message.getContent() != null) {
                    onTextMessage(message.getContent());
                }
            }
        }
    };

    private final Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            JSONObject content = JSONObject.parseObject(notification.getContent());
            // Only a CONNECTING_MIC command for this room reaches onMicConnecting; other rooms,
            // other commands and unparsable content are ignored.
            if (isAdded() && content != null && roomId.equals(content.getString("roomid"))
                    && content.getIntValue("command") == PushMicNotificationType.CONNECTING_MIC.getValue()) {
                onMicConnecting(content);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // By default, finishing the room finishes the host activity; a subclass may replace the
        // field.
        liveListener = new LiveListener() {
            @Override
            public void onFinish() {
                BaseNeteaseFragment.this.activity.finish();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Both extras must be present: a missing arguments bundle or room extra makes this method
        // throw.
        LivingResult.JiaZhangKeBiaoListBean course = (LivingResult.JiaZhangKeBiaoListBean) args.getSerializable("EXTRA_CHANNEL_LIVE_INFO");
        HuoQuZhiBoFangJianXinXiResult room = (HuoQuZhiBoFangJianXinXiResult) args.getSerializable("EXTRA_CHANNEL_LIVE_ROOM_INFO");
        roomId = room.getLiveChannelName();
        meetingName = room.getLiveChannelName();
        channelId = course.getErpDaKeBiaoKeCiUuid();
        // Runs after every field here is set, so onInit may use them.
        onInit();
    }

    /** Signs in to NIM as this student and enters the lesson's chat room. */
    protected void loginChatRoom() {
        // Without a network no sign-in is tried, and onNetworkUnavailable decides what to show.
        if (!NetworkUtil.isNetAvailable(activity)) {
            onNetworkUnavailable();
            return;
        }
        // The NIM account is the id with "0" appended, e.g. id 1234 gives account "12340".
        final String account = LoginUtil.getLanvovexId(activity) + "0";
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, LoginUtil.getToken(activity)))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        // The account is saved before entering the room, so it is in place for
                        // later NIM use.
                        DemoCache.setAccount(account);
                        AuthPreferences.saveUserAccount(account);
                        enterChatRoom();
                    }

                    @Override
                    public void onFailed(int code) {
                        onTerminated();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        onTerminated();
                    }
                });
    }

    private void enterChatRoom() {
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(roomId))
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData data) {
                        // The answer may come after the fragment is detached; then nothing is
                        // stored and no observer is registered.
                        if (!isAdded()) {
                            return;
                        }
                        chatRoomInfo = data.getRoomInfo();
                        // Observers go on only after entry, so nothing sent before then reaches
                        // the hooks.
                        observeRoom(true);
                        onEnterRoom();
                    }

                    @Override
                    public void onFailed(int code) {
                        onTerminated();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        onTerminated();
                    }
                });
    }

    /**
     * Adds or removes both observers together; true registers, false unregisters.
     */
    private void observeRoom(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);
    }

    /** In the room: shows how many are in it. */
    protected void onEnterRoom() {
        // Failures are ignored and leave the shown count as it was; an override that skips super
        // loses the count update.
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo info) {
                if (isAdded()) {
                    chatRoomInfo = info;
                    updateCountText(info.getOnlineUserCount());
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

    /** Sends a text message to the room; a failure goes to onSendFailed / onSendError. */
    protected void sendTextMessage(String content) {
        // The message uuid is kept so the failure hooks can say which message did not go out;
        // success needs no action.
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                onSendFailed(message.getUuid(), code);
            }

            @Override
            public void onException(Throwable exception) {
                onSendError(message.getUuid(), exception);
            }
        });
    }

    /** Joins the call in the style the teacher asked for (micStyle), then tells onAudienceReady. */
    protected void requestJoinChannel() {
        // RTC is turned on before joining, and video is turned on only for the video style.
        AVChatManager.getInstance().enableRtc();
        boolean video = micStyle == AVChatType.VIDEO.getValue();
        if (video) {
            AVChatManager.getInstance().enableVideo();
        }
        MicHelper.getInstance().joinChannel(meetingName, video, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                // Set before onAudienceReady, so the hook already sees the student on the mic.
                isMeOnMic = true;
                onAudienceReady();
            }

            @Override
            public void onFailed(int code) {
                // Both kinds of failure go to resetConnection, which does nothing unless
                // overridden.
                resetConnection();
            }

            @Override
            public void onException(Throwable exception) {
                resetConnection();
            }
        });
    }

    /**
     * Does nothing here; onMicConnected calls it with the member's id.
     */
    protected void addMicMember(String account) {
    }

    /** A member is on the mic. */
    protected void onMicConnected(String chatRoomUid, String lanvovexId, int style) {
        // Only the id is used here; chatRoomUid and style are left to overrides.
        addMicMember(lanvovexId);
    }

    /** The connection is reset; the fragment resets its own state. */
    protected void resetConnection() {
    }

    /** Hides the "preparing" text once the teacher's stream shows. */
    protected void hidePreparedText() {
        // getView is null before the view exists or after it is destroyed, so both null cases are
        // checked.
        View view = getView() == null ? null : getView().findViewById(R.id.prepared_text);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** The host's back key: the student leaves the room. */
    public void onBackPressed() {
        // Only leaves the chat room; it does not call liveListener or finish the host.
        onExit();
    }

    /** Leaves the chat room. */
    public void onExit() {
        // Observers come off before exiting, so no late message reaches a hook during the exit.
        observeRoom(false);
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding calls onHidden; showing the fragment again calls nothing.
        if (hidden) {
            onHidden();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observers but does not leave the chat room; onExit does that.
        observeRoom(false);
    }

    protected abstract void onInit();

    /**
     * Receives the room's online user count from onEnterRoom.
     */
    protected abstract void updateCountText(int number);

    protected abstract void onHidden();

    protected abstract void onMicConnecting(JSONObject jsonObject);

    protected abstract void onChatRoomMessage(ChatRoomMessage message);

    protected abstract void onNetworkUnavailable();

    /**
     * serial is the uuid of the message that failed, from sendTextMessage.
     */
    protected abstract void onSendError(String serial, Throwable throwable);

    protected abstract void onSendFailed(String serial, int code);

    protected abstract void onTextMessage(String content);

    /**
     * Called on any failure or exception in sign-in or room entry.
     */
    protected abstract void onTerminated();

    /**
     * Called once the student has joined the call, after isMeOnMic is set.
     */
    public abstract void onAudienceReady();

    /** The room's live state changed (its "type": a LiveType value). */
    protected void onRoomStateChanged(Map<String, Object> liveinfo) {
    }

    /** The member on the call with this student left it. */
    protected void onPeerLeft(String account) {
    }

    /** The room's connection came back. */
    protected void onReconnect() {
    }

    /** The teacher accepted the student's request. */
    protected void onAskAccepted() {
    }

    /** The teacher's stream broke off. */
    protected void onStreamInterrupted() {
    }
}
