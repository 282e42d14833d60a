package com.lanvovex.jiaxiaotong.tv.parent.openlive.model;

import android.content.Context;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * The live room's Agora engine, made on this thread once the application starts it. APPID and
 * APPCERTIFICATE come from the live room info before the engine is made.
 */
public class WorkerThread extends Thread {
    public static String APPID;
    public static String APPCERTIFICATE;

    private final Context context;
    private RtcEngine rtcEngine;
    private boolean ready;

    public WorkerThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (this) {
            rtcEngine = RtcEngine.create(context, APPID, new IRtcEngineEventHandler() {
            });
            ready = true;
            notifyAll();
        }
    }

    public synchronized void waitForReady() {
        while (!ready) {
            try {
                wait(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /** Destroys the engine; false when there was none. */
    public synchronized boolean releaseRtcEngine() {
        if (rtcEngine == null) {
            return false;
        }
        RtcEngine.destroy();
        rtcEngine = null;
        return true;
    }
}
