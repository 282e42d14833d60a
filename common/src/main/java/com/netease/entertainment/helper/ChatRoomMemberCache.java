/*
 * Records, per chat room id, the accounts that sent messages there, in the order they first
 * appear. The SDK observer turned on through registerObservers hands each incoming batch to
 * saveMember, while clear and clearRoomCache drop entries. The map is read and written through
 * synchronized methods of the single instance, so the observer's writes and the clearing calls do
 * not overlap.
 */
package com.netease.entertainment.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The accounts seen in each chat room, from the messages that arrive while the observer is
 * registered. A room's entry is dropped when the user leaves it, and all of them on logout.
 */
public class ChatRoomMemberCache {
    private static final ChatRoomMemberCache instance = new ChatRoomMemberCache();

    /**
     * Maps a room id to its accounts; the LinkedHashSet keeps each account once, in first-seen
     * order.
     */
    private final Map<String, Set<String>> members = new HashMap<>();

    private final Observer<List<ChatRoomMessage>> incomingMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage message : messages) {
                saveMember(message.getSessionId(), message.getFromAccount());
            }
        }
    };

    public static ChatRoomMemberCache getInstance() {
        return instance;
    }

    public void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    public synchronized void clear() {
        members.clear();
    }

    public synchronized void clearRoomCache(String roomId) {
        members.remove(roomId);
    }

    private synchronized void saveMember(String roomId, String account) {
        // Messages without a room or a sender are skipped, so the map holds no null keys or
        // members.
        if (roomId == null || account == null) {
            return;
        }
        Set<String> room = members.get(roomId);
        if (room == null) {
            room = new LinkedHashSet<>();
            members.put(roomId, room);
        }
        room.add(account);
    }
}
