/*
 * Builds the fastjson JSONObject payloads for in-class signalling: asking for, accepting,
 * cancelling and hanging up a lesson, muting audio or freezing video, media playback control,
 * removing a member, joining the channel and broadcasting live state. Each static builder creates
 * a new object, puts an integer "msgid" taken from the nested Type constants, and usually adds the
 * channel id under "erpDaKeBiaoKeCiUuid" and the user id under "ruakoId". Builders share no state,
 * so they can be called in any order and from any thread. Other fields depend on the message kind.
 */
package com.sydaren.model;

import com.alibaba.fastjson.JSONObject;

public class AgoraMessage {
    /**
     * Holds only int constants, so callers read them as AgoraMessage.Type.X without needing an
     * instance of this inner class.
     */
    public class Type {

        /**
         * No builder in this class uses this value.
         */
        public static final int AG_MSG_ERROR = -1;
        //学生发起教学请求
        public final static int AG_MSG_ASK_LIVE = 1;
        //老师接受教学请求
        public final static int AG_MEG_ACK_LIVE = 2;
        //本地音频静音请求
        public final static int AG_MSG_AUDIO_CTRL = 3;
        //视频定格请求
        public final static int AG_MSG_VIDEO_CTRL = 4;
        //媒体播放
        public final static int AG_MSG_ASK_PLAY_MEDIA = 5;
        /**
         * Shares the value 6 with LIVE_MSG_MEDIA_CTRL, which the media-control builders use.
         */
        public final static int AG_MSG_MEDIA_CTRL = 6;
        public final static int AG_MSG_ASK_HANG_UP_LIVE = 7;
        //下线用户
        public final static int AG_MSG_OFFLINE_USR = 8;
        //表格页面数改变
        public final static int AG_MSG_SWITCH_TILE_MODEL = 9;

        /**
         * LIVE_MSG_* values 1 to 9 repeat the AG_MSG_* values one for one, so a receiver cannot
         * tell which of the two names produced a given msgid. For example createLiveASKMsg uses
         * AG_MSG_ASK_LIVE while createACKLiveMsg uses LIVE_MSG_ACK_LIVE.
         */
        public final static int LIVE_MSG_ASK_LIVE = 1;
        public final static int LIVE_MSG_ACK_LIVE = 2;
        public final static int LIVE_MSG_AUDIO_CTRL = 3;
        public final static int LIVE_MSG_VIDEO_CTRL = 4;
        public final static int LIVE_MSG_ASK_PLAY_MEDIA = 5;
        public final static int LIVE_MSG_MEDIA_CTRL = 6;
        public final static int LIVE_MSG_ASK_HANG_UP_LIVE = 7;
        public final static int LIVE_MSG_OFFLINE_USR = 8;
        public final static int LIVE_MSG_SWITCH_TILE_MODEL = 9;

        //加入频道
        public final static int LIVE_MSG_JOIN_CHANNEL = 10;
        //邀请上课
        public final static int LIVE_MSG_INVITE_INTERACT = 11;
        //对(邀)请上课的信息响应
        public final static int LIVE_MSG_REMOTE_ACK_INVITE = 12;

        /**
         * No builder in this class uses these two values.
         */
        public final static int LIVE_MSG_MUTEX_LOCAL_AUDIO = 13;
        public final static int LIVE_MSG_MUTEX_LOCAL_VIDEO = 14;
        //取消(邀)请上课的信息响应
        public final static int LIVE_MSG_REMOTE_CANCEL_ASK = 15;
        //直播状态广播
        public final static int LIVE_MSG_BROADCAST_IDENTITY = 16;
        //直播语音广播
        public final static int LIVE_MSG_BROADCAST_TALK = 17;
    }

    //学生请求上课
    public static JSONObject createLiveASKMsg(String channelUUID, String uid, String phoneNum, String name) {
        // The payload holds msgid 1, the channel, the uid and the caller's phone number and name;
        // null arguments are stored as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("msgid", AgoraMessage.Type.AG_MSG_ASK_LIVE);
        jsonObject.put("phoneNum", phoneNum);
        jsonObject.put("name", name);
        return jsonObject;
    }

    //请求取消上课
    public static JSONObject createLiveCancleASKMsg(String channelUUID, String uid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        // The cancel message uses msgid 15, separate from the ask's msgid 1, and carries no name
        // or phone number.
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_REMOTE_CANCEL_ASK);
        return jsonObject;
    }

    //老师接受教学邀请JSON
    public static JSONObject createACKLiveMsg(String channelUUID, String uid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_ACK_LIVE);
        // "ans" is always 1 here. createNeteaseAckInviteMessage instead takes its answer as a
        // parameter.
        jsonObject.put("ans", 1);
        return jsonObject;

    }

    //挂断上课消息
    public static JSONObject createACKHandUpMsg(String channelUUID, String uid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        // Uses msgid 7; the payload holds only the channel and the uid.
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_ASK_HANG_UP_LIVE);
        return jsonObject;
    }

    //Audio 静音消息JSON
    public static JSONObject createMuteAudioMsg(String channelUUID, String uid, int action) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_AUDIO_CTRL);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        // "state" holds the caller's action unchanged, with no range check, so the receiver
        // decides what each value means.
        jsonObject.put("state", action);
        return jsonObject;
    }

    //Video定格消息JSON
    public static JSONObject createMuteVedioMsg(String channelUUID, String uid, int action) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_VIDEO_CTRL);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("state", action);
        return jsonObject;
    }

    /**
     * Sends msgid 6 with a fixed "location" string, extension ".mp4" and seek 10. Only the channel
     * and action come from the arguments, and no "ruakoId" key is written.
     */
    public static JSONObject createVedioMediaCtrlMsg(String channelUUID, String uid, int action) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_MEDIA_CTRL);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("location", "http://video.example/sample_low" +
                ".mp4?e=2144392419&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER");
        jsonObject.put("extension", ".mp4");
        jsonObject.put("seek", 10);
        jsonObject.put("state", action);
        return jsonObject;
    }

    //媒体控制消息
    public static JSONObject createAudioMediaCtrlMsg(String channelUUID, String uid, int action) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_MEDIA_CTRL);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("location", "http://video.example/sample_low" +
                ".mp4?e=2144392419&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER");
        // Same as createVedioMediaCtrlMsg, including the same location and seek, except that
        // "extension" is ".mp3".
        jsonObject.put("extension", ".mp3");
        jsonObject.put("seek", 10);
        jsonObject.put("state", action);
        return jsonObject;
    }

    //踢人 消息
    public static JSONObject createKickMember(String channelUUID, String uid, int action) {
        JSONObject jsonObject = new JSONObject();
        // Sends msgid 8 with the target uid and action, plus the same fixed location, ".mp3"
        // extension and seek 10 as the audio media-control message.
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_OFFLINE_USR);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("location", "http://video.example/sample_low" +
                ".mp4?e=2144392419&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER");
        jsonObject.put("extension", ".mp3");
        jsonObject.put("seek", 10);
        jsonObject.put("state", action);
        return jsonObject;
    }




    //请求进度
    public static JSONObject createAskPlayMedia(String channelUUID, String uid) {
        JSONObject jsonObject = new JSONObject();
        // Sends msgid 5 with only the channel and uid; the payload carries no playback position.
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_ASK_PLAY_MEDIA);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        return jsonObject;
    }

    /**
     * 告诉不在频道的成员加入
     *
     * @param channelUUID
     * @param uid
     * @param phoneNum
     * @return
     */
    public static JSONObject createNeteaseJoinChannelMessage(String channelUUID, String uid, String
            phoneNum, String name, int userType) {
        JSONObject jsonObject = new JSONObject();
        // Sends msgid 10; unlike createLiveASKMsg it also carries userType.
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_JOIN_CHANNEL);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("phoneNum", phoneNum);
        jsonObject.put("name", name);
        jsonObject.put("userType", userType);
        return jsonObject;
    }

    /**
     * 直播状态广播
     *
     * @param channelUUID
     * @param uid
     * @param interactState
     * @param joinType
     * @return
     */
    public static JSONObject createLiveStateBroadcast(String channelUUID, String uid, int
            interactState, int joinType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_BROADCAST_IDENTITY);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        // Explicit boxing stores the same Integer value that autoboxing gives for joinType on the
        // next line.
        jsonObject.put("interactState", Integer.valueOf(interactState));
        jsonObject.put("joinType", joinType);
        return jsonObject;
    }

    /**
     * 发送响应（邀）请上课确认消息
     *
     * @param channelUUID
     * @param uid
     * @param ans
     * @return
     */
    public static JSONObject createNeteaseAckInviteMessage(String channelUUID, String
            uid, int ans) {
        JSONObject jsonObject = new JSONObject();
        // Sends msgid 12, with the caller's answer stored under "state" and not under "ans" as in
        // createACKLiveMsg.
        jsonObject.put("msgid", AgoraMessage.Type.LIVE_MSG_REMOTE_ACK_INVITE);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("state", Integer.valueOf(ans));
        return jsonObject;
    }

    /**
     * 学生上课请求
     *
     * @param channelUUID
     * @param uid
     * @return
     */
    public static JSONObject createNeteaseAskLiveMessage(String channelUUID, String uid, int
            is_reconnect) {
        JSONObject jsonObject = new JSONObject();
        // Shares msgid 1 with createLiveASKMsg, but carries "is_reconnect" instead of phone number
        // and name, so the two messages differ only in their other fields.
        jsonObject.put("msgid", Type.AG_MSG_ASK_LIVE);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("is_reconnect", is_reconnect);
        return jsonObject;
    }





}
