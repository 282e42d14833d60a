// Stand-in for the Easemob 2.x SDK's EMConversation: the messages with one user or group, oldest
// first, and how many of them arrived unread.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String username;
    /** a one-to-one conversation becomes a group one when a group message or a group lookup reaches it */
    volatile boolean group;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unread;

    EMConversation(String username, boolean group) {
        this.username = username;
        this.group = group;
    }

    public String getUserName() {
        return username;
    }

    public boolean isGroup() {
        return group;
    }

    public EMMessage.ChatType getType() {
        return group ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    public synchronized void resetUnreadMsgCount() {
        unread = 0;
    }

    public synchronized void addMessage(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            group = true;
        }
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    synchronized void receive(EMMessage message) {
        messages.add(message);
        unread++;
    }
}
