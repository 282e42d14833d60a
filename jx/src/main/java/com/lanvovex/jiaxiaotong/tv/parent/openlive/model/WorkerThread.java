package com.lanvovex.jiaxiaotong.tv.parent.openlive.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * The live room's Agora engine, made on this thread once the application starts it: configure,
 * join and leave a channel, start or stop the local preview. APPID and APPCERTIFICATE come from the
 * live room info before the engine is made.
 */
public class WorkerThread extends Thread {
    public static String APPID;
    public static String APPCERTIFICATE;

    private final Context context;
    private final EngineConfig engineConfig = new EngineConfig();
    private final MyEngineEventHandler eventHandler = new MyEngineEventHandler(engineConfig);
    private RtcEngine rtcEngine;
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

    /** The engine, made again after releaseRtcEngine. */
    public synchronized RtcEngine getRtcEngine() {
        if (rtcEngine == null) {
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

    /** The video profile, and the channel's encryption when a key is given. */
    public synchronized void configEngine(int videoProfile, String encryptionKey, String encryptionMode) {
        engineConfig.mVideoProfile = videoProfile;
        getRtcEngine().setVideoProfile(videoProfile, true);
        if (!TextUtils.isEmpty(encryptionKey)) {
            getRtcEngine().setEncryptionSecret(encryptionKey);
            getRtcEngine().setEncryptionMode(encryptionMode);
        }
    }

    public synchronized void joinChannel(String channel, int uid) {
        getRtcEngine().joinChannel(null, channel, "", uid);
        engineConfig.mChannel = channel;
    }

    public synchronized void leaveChannel(String channel) {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        engineConfig.mChannel = null;
    }

    public synchronized void preview(boolean start, SurfaceView view, int uid) {
        if (start) {
            getRtcEngine().setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            getRtcEngine().startPreview();
        } else {
            getRtcEngine().stopPreview();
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
