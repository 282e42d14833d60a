package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.os.Bundle;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.EngineConfig;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.MyEngineEventHandler;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.WorkerThread;

import io.agora.rtc.RtcEngine;

/**
 * A live room screen on the application's Agora worker: the worker starts with the screen,
 * initialize() runs once the subclass has set its layout, release() and the engine's release when
 * the screen goes.
 */
public abstract class BaseEngineEventHandlerActivity1_7 extends BaseEngineEventHandlerActivity {

    protected abstract void initialize();

    protected abstract void release();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TalretixApplication.from(this).startWorkerThread();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initialize();
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
        TalretixApplication.from(this).releaseRtcEngine();
    }

    public final WorkerThread worker() {
        return TalretixApplication.from(this).getWorkerThread();
    }

    public final RtcEngine rtcEngine() {
        return worker().getRtcEngine();
    }

    public final EngineConfig config() {
        return worker().getEngineConfig();
    }

    public final MyEngineEventHandler event() {
        return worker().eventHandler();
    }
}
