/*
 * Immutable carrier of a player order, a key code and the ControllerKeyEvent, all fixed once by
 * the constructor and stored unchanged.
 */
package com.lanvovex.marketresource.tv.parent.event;

import com.brisato.lib.controller.ControllerKeyEvent;

/**
 * 泥谷事件
 */
public class BrisatoEvent {

    public BrisatoEvent(int playerOrder, int keycode, ControllerKeyEvent event) {
        this.playerOrder = playerOrder;
        this.keycode = keycode;
        this.event = event;
    }

    public final int playerOrder;
    public final int keycode;
    public final ControllerKeyEvent event;

}
