package com.sydaren.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * The live room's Agora engine, made on this thread once App starts it: configure, join and leave
 * a channel, start or stop the local preview. APPID and APPCERTIFICATE come from the live room info
 * before the engine is made.
 */
public class WorkerThread extends Thread {
    public static String APPID;
    public static String APPCERTIFICATE;
    /** Whether a joining client sends an ACARS token; no caller turns it on. */
    public static boolean useACARS;

    private final Context context;
    private final EngineConfig engineConfig = new EngineConfig();
    private final MyEngineEventHandler eventHandler = new MyEngineEventHandler(engineConfig);
    private RtcEngine rtcEngine;
    private String engineAppId;
    private boolean ready;

    public WorkerThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (this) {
            getRtcEngine();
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

    /** The engine is made for the app id of the room it serves; a room of another app gets a new one. */
    public synchronized RtcEngine getRtcEngine() {
        if (rtcEngine != null && !TextUtils.equals(engineAppId, APPID)) {
            RtcEngine.destroy();
            rtcEngine = null;
        }
        if (rtcEngine == null) {
            engineAppId = APPID;
            rtcEngine = RtcEngine.create(context, APPID, eventHandler.rtcEventHandler);
            rtcEngine.enableVideo();
        }
        return rtcEngine;
    }

    public EngineConfig getEngineConfig() {
        return engineConfig;
    }

    public MyEngineEventHandler eventHandler() {
        return eventHandler;
    }

    public synchronized void configEngine(int clientRole, int videoProfile) {
        engineConfig.mClientRole = clientRole;
        engineConfig.mVideoProfile = videoProfile;
        getRtcEngine().setClientRole(clientRole);
        getRtcEngine().setVideoProfile(videoProfile, true);
    }

    public synchronized void joinChannel(String channel, int uid) {
        getRtcEngine().joinChannel(null, channel, "", uid);
        engineConfig.mChannel = channel;
    }

    public synchronized void leaveChannel(String channel) {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        engineConfig.reset();
    }

    public synchronized void preview(boolean start, SurfaceView view, int uid) {
        if (start) {
            getRtcEngine().setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            getRtcEngine().startPreview();
        } else {
            getRtcEngine().stopPreview();
        }
    }
}
