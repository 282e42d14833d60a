// Stand-in for the Easemob 2.x SDK's EMMessage: a text message with attributes.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one chat message with a text body and string or boolean attributes; this stub has only the
 * TXT type, unlike the Easemob SDK, whose messages can also be image, voice, location, file or
 * video.
 */
public class EMMessage {

    public enum Type {
        TXT
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private ChatType chatType = ChatType.Chat;
    private TextMessageBody body;
    private String from;
    private String to;
    private long msgTime;
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage() {
        this.msgTime = System.currentTimeMillis();
    }

    /** A text message (TXT, the one type). */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage();
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void addBody(TextMessageBody body) {
        this.body = body;
    }

    public TextMessageBody getBody() {
        return body;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    /** The other party: the sender of a received message, the receiver of a sent one. */
    public String getUserName() {
        String me = EMChatManager.getInstance().getCurrentUser();
        return to != null && (me == null || me.equals(from)) ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** The copy that reaches the receiver. */
    EMMessage copy() {
        EMMessage copy = new EMMessage();
        copy.chatType = chatType;
        copy.body = body;
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.attributes.putAll(attributes);
        return copy;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
