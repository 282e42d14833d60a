// Stand-in for the NetEase NIM SDK's ChatRoomService. Rooms live in this process: the first
// account to enter a room opens it and is its creator; messages sent in a room reach the other
// accounts in it (a custom attachment goes as its JSON and comes back through the registered
// parser); each room keeps a queue of key and value pairs that any member can update and read.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalHost;
import com.netease.nimlib.sdk.PostedFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatRoomService {
    /** Code of a queue read for a key the queue lacks. */
    public static final int CODE_NOT_FOUND = 404;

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

    public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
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
            return PostedFuture.success(new EnterChatRoomResultData(info(data.getRoomId(), room)));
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
                    : PostedFuture.success(info(roomId, room));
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
            message.setTime(System.currentTimeMillis());
            for (String other : room.members) {
                if (!other.equals(me)) {
                    ChatRoomServiceObserver.deliver(other, Collections.singletonList(received(message)));
                }
            }
            return PostedFuture.success(null);
        }
    }

    public InvocationFuture<Void> updateQueue(String roomId, String key, String value) {
        synchronized (ROOMS) {
            Room room = member(roomId);
            if (room == null) {
                return PostedFuture.failure(LocalHost.CODE_NOT_ALLOWED);
            }
            room.queue.put(key, value);
            return PostedFuture.success(null);
        }
    }

    public InvocationFuture<Entry<String, String>> pollQueue(String roomId, String key) {
        synchronized (ROOMS) {
            Room room = member(roomId);
            if (room == null) {
                return PostedFuture.failure(LocalHost.CODE_NOT_ALLOWED);
            }
            if (key == null && !room.queue.isEmpty()) {
                key = room.queue.keySet().iterator().next();
            }
            if (key == null || !room.queue.containsKey(key)) {
                return PostedFuture.failure(CODE_NOT_FOUND);
            }
            return PostedFuture.success(new Entry<>(key, room.queue.remove(key)));
        }
    }

    public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        synchronized (ROOMS) {
            Room room = member(roomId);
            if (room == null) {
                return PostedFuture.failure(LocalHost.CODE_NOT_ALLOWED);
            }
            List<Entry<String, String>> entries = new ArrayList<>();
            for (Map.Entry<String, String> e : room.queue.entrySet()) {
                entries.add(new Entry<>(e.getKey(), e.getValue()));
            }
            return PostedFuture.success(entries);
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

    private static ChatRoomInfo info(String roomId, Room room) {
        return new ChatRoomInfo(roomId, room.creator, room.members.size());
    }

    /** The receiver's copy: the attachment goes through JSON and the registered parser. */
    private static ChatRoomMessage received(ChatRoomMessage sent) {
        MsgAttachment attachment = sent.getAttachment();
        MsgAttachmentParser parser = LocalHost.parser();
        if (attachment != null && parser != null) {
            attachment = parser.parse(attachment.toJson(true));
        }
        ChatRoomMessage copy = new ChatRoomMessage(sent.getUuid(), sent.getSessionId(), sent.getMsgType(),
                sent.getContent(), attachment);
        copy.setFromAccount(sent.getFromAccount());
        copy.setTime(sent.getTime());
        return copy;
    }

    private static class Room {
        final String creator;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, String> queue = new LinkedHashMap<>();

        Room(String creator) {
            this.creator = creator;
        }
    }
}
