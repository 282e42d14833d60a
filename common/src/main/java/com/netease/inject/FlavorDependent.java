package com.netease.inject;

import com.alibaba.fastjson.JSONObject;
import com.netease.entertainment.helper.ChatRoomMemberCache;
import com.netease.entertainment.module.ConnectedAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * What the live ("entertainment") helpers add to the app: the parser of their custom chat room
 * attachments, and the member cache that runs from app start to logout.
 */
public class FlavorDependent {
    private static final FlavorDependent instance = new FlavorDependent();

    public static FlavorDependent getInstance() {
        return instance;
    }

    public String getFlavorName() {
        return "entertainment";
    }

    public MsgAttachmentParser getMsgAttachmentParser() {
        return new AttachmentParser();
    }

    public void onApplicationCreate() {
        ChatRoomMemberCache.getInstance().registerObservers(true);
    }

    public void onLogout() {
        ChatRoomMemberCache.getInstance().clear();
    }

    /** Reads {"type", "data"}; an unknown type or bad JSON gives null. */
    private static class AttachmentParser implements MsgAttachmentParser {
        @Override
        public MsgAttachment parse(String attach) {
            try {
                JSONObject object = JSONObject.parseObject(attach);
                if (object != null && object.getIntValue("type") == ConnectedAttachment.TYPE) {
                    return new ConnectedAttachment(object.getJSONObject("data"));
                }
            } catch (RuntimeException e) {
                return null;
            }
            return null;
        }
    }
}
