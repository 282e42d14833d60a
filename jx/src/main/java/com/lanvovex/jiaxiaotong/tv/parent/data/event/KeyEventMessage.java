package com.lanvovex.jiaxiaotong.tv.parent.data.event;

import android.view.KeyEvent;

/**
 * A key a previewed exam page forwards to the detail screen while its index panel shows.
 */
public class KeyEventMessage extends RemoteKeyEvent {

    public KeyEventMessage(Class<?> targetClass, int keyCode, KeyEvent event) {
        super(targetClass, keyCode, event);
    }
}
