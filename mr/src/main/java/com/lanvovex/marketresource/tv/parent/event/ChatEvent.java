/*
 * Wraps one mutable flag saying whether the chat activity has finished.
 */
package com.lanvovex.marketresource.tv.parent.event;

/**
 * 消息模块的Bus事件
 */
public class ChatEvent {

    public boolean chatActivityFinish;

    public ChatEvent(boolean chatActivityFinish) {
        this.chatActivityFinish = chatActivityFinish;
    }

}
