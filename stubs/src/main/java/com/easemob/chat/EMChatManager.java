// Stand-in for the Easemob 2.x SDK's EMChatManager (no network). Users, their conversations and
// contacts live in this process: the first login of a name registers it with that password, later
// logins must give the same password; a message sent to a user lands, unread, in that user's
// conversation with the sender, so it is there when that user logs in (also later in the same
// process). Group messages stay in the sender's conversation (the stand-in keeps no group members).
// Callbacks are posted to the main Looper.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class EMChatManager {
    private static final int ERROR_PASSWORD = 202;
    private static final int ERROR_NOT_LOGGED_IN = 201;

    private static EMChatManager instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> nicks = new HashMap<>();
    private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<>();
    private final Map<String, Set<String>> contacts = new HashMap<>();
    private volatile String currentUser;

    public static synchronized EMChatManager getInstance() {
        if (instance == null) {
            instance = new EMChatManager();
        }
        return instance;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void login(String username, String password, final EMCallBack callback) {
        synchronized (this) {
            String known = passwords.get(username);
            if (known != null && !known.equals(password)) {
                error(callback, ERROR_PASSWORD, "invalid password");
                return;
            }
            passwords.put(username, password);
            currentUser = username;
        }
        post(new Runnable() {
            public void run() { callback.onSuccess(); }
        });
    }

    /** unbindDeviceToken: this stand-in binds no device token for pushes, so there is none to drop */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        logout(callback);
    }

    public void logout(final EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            post(new Runnable() {
                public void run() { callback.onSuccess(); }
            });
        }
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        nicks.put(currentUser, nick);
        return true;
    }

    public void loadAllConversations() {
    }

    public EMConversation getConversation(String username) {
        return getConversation(username, false);
    }

    public synchronized EMConversation getConversation(String username, boolean isGroup) {
        return conversationOf(currentUser, username, isGroup);
    }

    /** The signed-in user's conversations by user or group name (empty when nobody is signed in). */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> all = new Hashtable<>();
        if (currentUser != null && conversations.containsKey(currentUser)) {
            all.putAll(conversations.get(currentUser));
        }
        return all;
    }

    public synchronized boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        Hashtable<String, EMConversation> mine = currentUser == null ? null : conversations.get(currentUser);
        return mine != null && mine.remove(username) != null;
    }

    /** Delivers to the receiver; the caller adds the message to its own conversation. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        synchronized (this) {
            if (currentUser == null) {
                error(callback, ERROR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            message.setFrom(currentUser);
            message.setMsgTime(System.currentTimeMillis());
            if (message.getChatType() == EMMessage.ChatType.Chat && message.getTo() != null) {
                conversationOf(message.getTo(), currentUser, false).receive(message.copy());
            }
        }
        if (callback != null) {
            final EMCallBack cb = callback;
            post(new Runnable() {
                public void run() { cb.onSuccess(); }
            });
        }
    }

    /** Stores the message in the signed-in user's conversation with its receiver. */
    public synchronized void saveMessage(EMMessage message) {
        if (currentUser != null && message.getTo() != null) {
            conversationOf(currentUser, message.getTo(), message.getChatType() == EMMessage.ChatType.GroupChat)
                    .addMessage(message);
        }
    }

    /** Drops the contact with the user both ways (the stand-in has no pending requests). */
    public synchronized void refuseInvitation(String username) throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException("not logged in");
        }
        contactsOf(currentUser).remove(username);
        contactsOf(username).remove(currentUser);
    }

    synchronized Set<String> contactsOf(String user) {
        Set<String> set = contacts.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            contacts.put(user, set);
        }
        return set;
    }

    private EMConversation conversationOf(String owner, String username, boolean isGroup) {
        if (owner == null) {
            return new EMConversation(username, isGroup);
        }
        Hashtable<String, EMConversation> mine = conversations.get(owner);
        if (mine == null) {
            mine = new Hashtable<>();
            conversations.put(owner, mine);
        }
        EMConversation conversation = mine.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username, isGroup);
            mine.put(username, conversation);
        } else if (isGroup) {
            conversation.group = true;
        }
        return conversation;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private void error(final EMCallBack callback, final int code, final String message) {
        if (callback != null) {
            post(new Runnable() {
                public void run() { callback.onError(code, message); }
            });
        }
    }
}
