/*
 * Carries the name of the class requesting a refresh, stored unchanged.
 */
package com.lanvovex.marketresource.tv.parent.event;

/**
 * 刷新事件
 */
public class RefreshEvent {

    public String refreshFromClassName;

    public RefreshEvent(String refreshFromClassName) {
        this.refreshFromClassName = refreshFromClassName;
    }

}
