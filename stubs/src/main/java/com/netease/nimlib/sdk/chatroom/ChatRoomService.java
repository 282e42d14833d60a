// Stand-in for the NetEase NIM SDK's ChatRoomService. Rooms live in this process: the first
// account to enter a room opens it and is its creator; messages sent in a room reach the other
// accounts in it. A room's queue (the teacher's side fills it with the members on the microphone)
// stays empty: nothing in this tree fills it.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalHost;
import com.netease.nimlib.sdk.PostedFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatRoomService {
    private static final Map<String, Room> ROOMS = new HashMap<>();

    private final String account;

    /** The service of the signed-in account. */
    public ChatRoomService() {
        this(null);
    }

    /** A service acting as the given account (another party in this process). */
    public ChatRoomService(String account) {
        this.account = account;
    }

    public InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        String me = account();
        if (me == null) {
            return PostedFuture.failure(LocalHost.CODE_NOT_ALLOWED);
        }
        synchronized (ROOMS) {
            Room room = ROOMS.get(data.getRoomId());
            if (room == null) {
                room = new Room(me);
                ROOMS.put(data.getRoomId(), room);
            }
            room.members.add(me);
            return PostedFuture.success(new EnterChatRoomResultData(info(room)));
        }
    }

    public void exitChatRoom(String roomId) {
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomId);
            if (room != null) {
                room.members.remove(account());
            }
        }
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        synchronized (ROOMS) {
            Room room = member(roomId);
            return room == null ? PostedFuture.<ChatRoomInfo>failure(LocalHost.CODE_NOT_ALLOWED)
                    : PostedFuture.success(info(room));
        }
    }

    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        synchronized (ROOMS) {
            Room room = member(message.getSessionId());
            if (room == null) {
                return PostedFuture.failure(LocalHost.CODE_NOT_ALLOWED);
            }
            String me = account();
            message.setFromAccount(me);
            for (String other : room.members) {
                if (!other.equals(me)) {
                    ChatRoomServiceObserver.deliver(other, Collections.singletonList(received(message)));
                }
            }
            return PostedFuture.success(null);
        }
    }

    public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        synchronized (ROOMS) {
            Room room = member(roomId);
            if (room == null) {
                return PostedFuture.failure(LocalHost.CODE_NOT_ALLOWED);
            }
            return PostedFuture.success(new ArrayList<Entry<String, String>>());
        }
    }

    private String account() {
        return account != null ? account : LocalHost.account();
    }

    /** The room, if the caller is in it. */
    private Room member(String roomId) {
        Room room = ROOMS.get(roomId);
        String me = account();
        return room != null && me != null && room.members.contains(me) ? room : null;
    }

    private static ChatRoomInfo info(Room room) {
        return new ChatRoomInfo(room.creator, room.members.size());
    }

    /** The receiver's copy. */
    private static ChatRoomMessage received(ChatRoomMessage sent) {
        ChatRoomMessage copy = new ChatRoomMessage(sent.getUuid(), sent.getSessionId(), sent.getContent());
        copy.setFromAccount(sent.getFromAccount());
        return copy;
    }

    private static class Room {
        final String creator;
        final Set<String> members = new LinkedHashSet<>();

        Room(String creator) {
            this.creator = creator;
        }
    }
}
