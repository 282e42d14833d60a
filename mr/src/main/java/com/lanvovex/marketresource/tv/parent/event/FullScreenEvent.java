/*
 * Carries one mutable flag saying whether playback goes full screen.
 */
package com.lanvovex.marketresource.tv.parent.event;

/**
 * 全屏播放事件
 */
public class FullScreenEvent {

    //是否全屏
    public boolean fullScreen;


    public FullScreenEvent(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
