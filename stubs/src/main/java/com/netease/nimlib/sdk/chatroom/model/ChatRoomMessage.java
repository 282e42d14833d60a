// Stand-in for the NetEase NIM SDK's ChatRoomMessage: a text or custom (attachment) message in a
// chat room. ChatRoomMessageBuilder makes them; ChatRoomService fills in sender and time.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;
import java.util.UUID;

public class ChatRoomMessage implements Serializable {
    private final String uuid;
    private final String sessionId;
    private final MsgTypeEnum msgType;
    private final String content;
    private final MsgAttachment attachment;
    private String fromAccount;
    private long time;

    public ChatRoomMessage(String uuid, String sessionId, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        this.uuid = uuid != null ? uuid : UUID.randomUUID().toString();
        this.sessionId = sessionId;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
