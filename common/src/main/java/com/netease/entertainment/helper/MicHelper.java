package com.netease.entertainment.helper;

import com.alibaba.fastjson.JSONObject;
import com.netease.base.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

/**
 * Takes the user on and off the mic: joins and leaves the live room's audio/video channel, and
 * sends mic notifications to the anchor.
 */
public class MicHelper {
    private static final String TAG = "MicHelper";
    private static final MicHelper instance = new MicHelper();

    public interface ChannelCallback {
        void onJoinChannelSuccess();

        void onJoinChannelFailed(int code);

        void onJoinChannelException(Throwable throwable);
    }

    public static MicHelper getInstance() {
        return instance;
    }

    public void joinChannel(String meetingName, boolean isVideo, final ChannelCallback callback) {
        joinChannel(meetingName, isVideo, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                callback.onJoinChannelSuccess();
            }

            @Override
            public void onFailed(int code) {
                callback.onJoinChannelFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onJoinChannelException(exception);
            }
        });
    }

    /** Joins the channel as a video or an audio member; the caller has enabled RTC (and video). */
    public void joinChannel(String meetingName, boolean isVideo, AVChatCallback<AVChatData> callback) {
        AVChatManager.getInstance().joinRoom2(meetingName, isVideo ? AVChatType.VIDEO : AVChatType.AUDIO, callback);
    }

    /**
     * Leaves the channel and shuts RTC down. isVideoMode: the local preview runs and is stopped;
     * isVideoEnabled: video was enabled and is disabled.
     */
    public void leaveChannel(boolean isVideoMode, boolean isVideoEnabled, final String meetingName) {
        AVChatManager manager = AVChatManager.getInstance();
        if (isVideoMode) {
            manager.setupLocalVideoRender(null, false, 2);
            manager.stopVideoPreview();
        }
        if (isVideoEnabled) {
            manager.disableVideo();
        }
        manager.leaveRoom2(meetingName, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                LogUtil.d(TAG, "leave channel " + meetingName + " success");
            }

            @Override
            public void onFailed(int code) {
                LogUtil.e(TAG, "leave channel " + meetingName + " failed, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.e(TAG, "leave channel " + meetingName + " exception:" + exception.getMessage());
            }
        });
        manager.disableRtc();
    }

    /**
     * Sends a mic notification to one account of the room: {"roomid", "command" (a
     * PushMicNotificationType value), "style" (the AVChatType value of video or audio) and, if
     * given, "info"}.
     */
    public void sendCustomNotify(String roomId, String toAccount, final int command, JSONObject info, boolean isVideo) {
        JSONObject content = new JSONObject();
        content.put("roomid", roomId);
        content.put("command", command);
        content.put("style", (isVideo ? AVChatType.VIDEO : AVChatType.AUDIO).getValue());
        if (info != null) {
            content.put("info", info);
        }
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(toAccount);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(content.toJSONString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                LogUtil.d(TAG, "send mic notification " + command + " success");
            }

            @Override
            public void onFailed(int code) {
                LogUtil.e(TAG, "send mic notification " + command + " failed, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.e(TAG, "send mic notification " + command + " exception:" + exception.getMessage());
            }
        });
    }
}
