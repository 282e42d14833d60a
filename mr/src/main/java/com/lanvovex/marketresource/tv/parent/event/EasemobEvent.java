/*
 * Carries one mutable flag reporting whether a login succeeded.
 */
package com.lanvovex.marketresource.tv.parent.event;

/**
 * 环信事件
 */
public class EasemobEvent {

    public EasemobEvent(boolean loginSucceed) {
        this.loginSucceed = loginSucceed;
    }

    public boolean loginSucceed;
}
