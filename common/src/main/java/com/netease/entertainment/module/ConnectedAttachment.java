package com.netease.entertainment.module;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The body of the chat room message that tells the room a member is connected to the mic: the
 * member's chat room account, nick and mic style (an AVChatType value). It travels as
 * {"type": TYPE, "data": {"account", "nick", "style"}}; FlavorDependent's parser reads it back.
 */
public class ConnectedAttachment implements MsgAttachment {
    public static final int TYPE = 1;

    private final String account;
    private final String nick;
    private final int style;

    public ConnectedAttachment(String account, String nick, int style) {
        this.account = account;
        this.nick = nick;
        this.style = style;
    }

    /** Reads the "data" object of a received attachment. */
    public ConnectedAttachment(JSONObject data) {
        this(data.getString("account"), data.getString("nick"), data.getIntValue("style"));
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public int getStyle() {
        return style;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        data.put("account", account);
        data.put("nick", nick);
        data.put("style", style);
        JSONObject object = new JSONObject();
        object.put("type", TYPE);
        object.put("data", data);
        return object.toJSONString();
    }
}
