/*
 * Runnable that shows the local camera: it creates a renderer view, starts the preview with it,
 * keeps it in surfaceViews behind a SoftReference, and then replaces the user's tile in
 * videoLayout.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;

import java.lang.ref.SoftReference;

/** On the microphone: the own camera's picture joins the video row. */
class DelayedStartTask implements Runnable {
    private final LiveRoomActivity activity;
    private final int uid;

    DelayedStartTask(LiveRoomActivity activity, int uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        SurfaceView surface = RtcEngine.CreateRendererView(activity.getApplicationContext());
        activity.worker().preview(true, surface, uid);
        activity.surfaceViews.put(uid, new SoftReference<>(surface));
        // Any earlier tile for this uid is dropped before the new surface joins.
        activity.videoLayout.onUserOffline(uid);
        activity.videoLayout.onUserJoined(uid, surface);
    }
}
