/*
 * Adds no state to ChooseResultEvent; only its distinct type sets it apart for subscribers.
 */
package com.lanvovex.marketresource.tv.parent.event;

import android.content.Intent;

/**
 * 筛选点击结束事件
 */
public class ShaixuanResultEvent extends ChooseResultEvent {

    public ShaixuanResultEvent(int requestCode, int resultCode, Intent data) {
        super(requestCode, resultCode, data);
    }
}
