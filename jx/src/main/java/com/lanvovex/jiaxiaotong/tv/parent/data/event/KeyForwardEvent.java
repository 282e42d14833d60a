package com.lanvovex.jiaxiaotong.tv.parent.data.event;

import android.view.KeyEvent;

/**
 * A key an exam page forwards to the detail screen while the index panel shows.
 */
public class KeyForwardEvent extends RemoteKeyEvent {

    public KeyForwardEvent(Class<?> targetClass, int keyCode, KeyEvent event) {
        super(targetClass, keyCode, event);
    }
}
