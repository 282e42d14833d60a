// Stand-in for the NetEase NIM SDK's ChatRoomMessage: a text message in a chat room.
// ChatRoomMessageBuilder makes them; ChatRoomService fills in the sender. Custom (attachment)
// messages come from the teacher's side, which is not in this tree: no message here has one.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;
import java.util.UUID;

public class ChatRoomMessage implements Serializable {
    private final String uuid;
    private final String sessionId;
    private final String content;
    private String fromAccount;

    public ChatRoomMessage(String uuid, String sessionId, String content) {
        this.uuid = uuid != null ? uuid : UUID.randomUUID().toString();
        this.sessionId = sessionId;
        this.content = content;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return null;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }
}
