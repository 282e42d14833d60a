/*
 * Carries one mutable flag saying whether the main page should close.
 */
package com.lanvovex.marketresource.tv.parent.event;

/**
 * 关闭主页事件
 */
public class CloseMainPageEvent {

    public boolean close;

    public CloseMainPageEvent(boolean close) {
        this.close = close;
    }
}
