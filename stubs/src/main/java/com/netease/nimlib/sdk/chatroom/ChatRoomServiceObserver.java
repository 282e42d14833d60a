// Stand-in for the NetEase NIM SDK's ChatRoomServiceObserver: the messages that reach an account's
// chat rooms.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.LocalHost;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomServiceObserver {
    private static final List<ChatRoomServiceObserver> OWNERS = new ArrayList<>();
    private static final List<Observer<List<ChatRoomMessage>>> OBSERVERS = new ArrayList<>();

    private final String account;

    /** The observers of the signed-in account. */
    public ChatRoomServiceObserver() {
        this(null);
    }

    /** Observers of the given account (another party in this process). */
    public ChatRoomServiceObserver(String account) {
        this.account = account;
    }

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        synchronized (OWNERS) {
            int i = OBSERVERS.indexOf(observer);
            if (i >= 0) {
                OWNERS.remove(i);
                OBSERVERS.remove(i);
            }
            if (register) {
                OWNERS.add(this);
                OBSERVERS.add(observer);
            }
        }
    }

    private String account() {
        return account != null ? account : LocalHost.account();
    }

    /**
     * Messages reach only observers registered in this process whose owner's account is the
     * receiver, and they come only from ChatRoomService here; in the NIM SDK, chat-room messages
     * arrive from its server for the signed-in account.
     */
    static void deliver(String receiver, final List<ChatRoomMessage> messages) {
        synchronized (OWNERS) {
            for (int i = 0; i < OBSERVERS.size(); i++) {
                if (receiver.equals(OWNERS.get(i).account())) {
                    final Observer<List<ChatRoomMessage>> observer = OBSERVERS.get(i);
                    LocalHost.post(new Runnable() {
                        public void run() {
                            synchronized (OWNERS) {
                                if (!OBSERVERS.contains(observer)) {
                                    return;
                                }
                            }
                            observer.onEvent(messages);
                        }
                    });
                }
            }
        }
    }
}
