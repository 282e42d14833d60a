// Stand-in for the NetEase NIM SDK's ChatRoomInfo: the account that opened a room and how many
// accounts are in it.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomInfo implements Serializable {
    private final String creator;
    private final int onlineUserCount;

    public ChatRoomInfo(String creator, int onlineUserCount) {
        this.creator = creator;
        this.onlineUserCount = onlineUserCount;
    }

    public String getCreator() {
        return creator;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }
}
