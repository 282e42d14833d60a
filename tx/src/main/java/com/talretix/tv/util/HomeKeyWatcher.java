/*
 * Forwards Home-key presses to one listener: startWatch registers a receiver for the
 * close-system-dialogs broadcast on the given context, the receiver filters for the Home-key
 * reason, and stopWatch unregisters it.
 */
package com.talretix.tv.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a screen that the Home key was pressed (the system's close-system-dialogs broadcast with
 * reason "homekey").
 */
public class HomeKeyWatcher {

    public interface HomeKeyListener {
        void onHomeKeyPressed();
    }

    private final Context context;
    private HomeKeyListener listener;
    /**
     * Keeps registration and unregistration paired, so a repeated startWatch does not register
     * twice and stopWatch before startWatch does nothing.
     */
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other reasons of the same broadcast are ignored, and with no listener set a press is
            // dropped.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && "homekey".equals(intent.getStringExtra("reason")) && listener != null) {
                listener.onHomeKeyPressed();
            }
        }
    };

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setHomeKeyListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (!watching) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
