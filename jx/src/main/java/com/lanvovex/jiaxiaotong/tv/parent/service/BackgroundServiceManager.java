package com.lanvovex.jiaxiaotong.tv.parent.service;

import android.content.Context;
import android.content.Intent;

/**
 * Keeps count of the screens that use background services (the audio service); when the last
 * one leaves, the services stop.
 */
public final class BackgroundServiceManager {

    private static final BackgroundServiceManager INSTANCE = new BackgroundServiceManager();
    private int users;

    private BackgroundServiceManager() {
    }

    public static BackgroundServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context) {
        users++;
    }

    public synchronized void unregister(Context context) {
        if (users > 0 && --users == 0) {
            context.stopService(new Intent(context, AudioPalyCallbackService.class));
        }
    }
}
