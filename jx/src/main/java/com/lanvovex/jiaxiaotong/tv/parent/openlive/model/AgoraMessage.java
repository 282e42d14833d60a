/*
 * Each static method builds a new fastjson JSONObject, holding the lesson's erpDaKeBiaoKeCiUuid,
 * the sender's id under ruakoId and a msgid taken from Type, plus the fields that kind needs. No
 * state is shared between calls, so the builders can run in any order. Several builders use the
 * same msgid and differ only in their extra keys.
 */
package com.lanvovex.jiaxiaotong.tv.parent.openlive.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Builds the JSON payloads the live room sends on the signalling channel; "msgid" tells the kind.
 */
public class AgoraMessage {
    /**
     * Type is not a static class, but its members are compile-time constants, so Type.X can be
     * read without an AgoraMessage instance.
     */
    public class Type {
        //学生发起教学请求
        public final static int AG_MSG_ASK_LIVE = 1;
        /**
         * The only msgid that createAskPlayMedia sends.
         */
        public final static int LIVE_MSG_ASK_PLAY_MEDIA = 5;
        /**
         * The msgid that createACKHandUpMsg sends.
         */
        public final static int LIVE_MSG_ASK_HANG_UP_LIVE = 7;
        //加入频道
        public final static int LIVE_MSG_JOIN_CHANNEL = 10;
        //对(邀)请上课的信息响应
        public final static int LIVE_MSG_REMOTE_ACK_INVITE = 12;
        //取消(邀)请上课的信息响应
        public final static int LIVE_MSG_REMOTE_CANCEL_ASK = 15;
    }

    //学生请求上课
    public static JSONObject createLiveASKMsg(String channelUUID, String uid, String phoneNum, String name) {
        // A new object per call, so callers may add keys to the result without affecting other
        // messages.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("msgid", Type.AG_MSG_ASK_LIVE);
        // A null phoneNum or name is still put into the map, but fastjson leaves null values out
        // when writing text by default, so the sent message then has no such key.
        jsonObject.put("phoneNum", phoneNum);
        jsonObject.put("name", name);
        return jsonObject;
    }

    //学生请求上课, without the number and name
    public static JSONObject createLiveASKMsg(String channelUUID, String uid) {
        // Sends the same msgid 1 as the four-argument form, without the phoneNum and name keys.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("msgid", Type.AG_MSG_ASK_LIVE);
        return jsonObject;
    }

    //请求取消上课
    public static JSONObject createLiveCancleASKMsg(String channelUUID, String uid) {
        // Carries msgid 15 with the same two ids as the ask, so the ask it withdraws can be
        // matched.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("msgid", Type.LIVE_MSG_REMOTE_CANCEL_ASK);
        return jsonObject;
    }

    //挂断上课消息
    public static JSONObject createACKHandUpMsg(String channelUUID, String uid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("msgid", Type.LIVE_MSG_ASK_HANG_UP_LIVE);
        return jsonObject;
    }

    //请求进度
    public static JSONObject createAskPlayMedia(String channelUUID, String uid) {
        // Here msgid is put first, unlike in the ask builders; the map does not keep insertion
        // order, so fields are read by key.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgid", Type.LIVE_MSG_ASK_PLAY_MEDIA);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        return jsonObject;
    }

    //加入频道
    public static JSONObject createNeteaseJoinChannelMessage(String channelUUID, String uid, String phoneNum,
                                                             String name, int userType) {
        JSONObject jsonObject = new JSONObject();
        // Adds the userType int to the phoneNum and name that the long ask form carries.
        jsonObject.put("msgid", Type.LIVE_MSG_JOIN_CHANNEL);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("phoneNum", phoneNum);
        jsonObject.put("name", name);
        jsonObject.put("userType", userType);
        return jsonObject;
    }

    //发送响应（邀）请上课确认消息
    public static JSONObject createNeteaseAckInviteMessage(String channelUUID, String uid, int ans) {
        // The answer goes into state exactly as passed; no range is checked.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgid", Type.LIVE_MSG_REMOTE_ACK_INVITE);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("state", ans);
        return jsonObject;
    }

    //学生上课请求
    public static JSONObject createNeteaseAskLiveMessage(String channelUUID, String uid, int is_reconnect) {
        // Shares msgid 1 with both createLiveASKMsg forms; only the is_reconnect key, an int
        // passed through unchanged, sets this message apart.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgid", Type.AG_MSG_ASK_LIVE);
        jsonObject.put("erpDaKeBiaoKeCiUuid", channelUUID);
        jsonObject.put("ruakoId", uid);
        jsonObject.put("is_reconnect", is_reconnect);
        return jsonObject;
    }
}
