package com.lanvovex.jiaxiaotong.tv.parent.data.event;

import android.view.KeyEvent;

/**
 * A remote key that a view hands on to a screen (targetClass) through the event bus.
 */
public class RemoteKeyEvent {
    public final Class<?> targetClass;
    public final int keyCode;
    public final KeyEvent event;

    public RemoteKeyEvent(Class<?> targetClass, int keyCode, KeyEvent event) {
        this.targetClass = targetClass;
        this.keyCode = keyCode;
        this.event = event;
    }
}
