/*
 * Binds one remote uid's stream to a new renderer view and places that view on screen. The view is
 * cached in the fragment's surfaceViewCache only as a soft reference, so the layout it is added to
 * is what keeps it alive. The teacher's view replaces everything in remoteVideoLayout, while a
 * student's view is handed to livingLayout.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.SurfaceView;
import android.view.ViewGroup;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.lang.ref.SoftReference;

/** Shows a remote user's video: the teacher's fills the screen, a student's joins the side list. */
class RenderRemoteRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final int uid;

    RenderRemoteRunnable(LiveAgoraFragment fragment, int uid) {
        this.fragment = fragment;
        this.uid = uid;
    }

    @Override
    public void run() {
        RtcEngine engine = fragment.getRtcEngine2();
        // Does nothing once the engine or the fragment's view is gone, so no surface is bound or
        // added to a dropped layout.
        if (engine == null || fragment.rootView == null) {
            return;
        }
        SurfaceView surface = RtcEngine.CreateRendererView(fragment.activity.getApplicationContext());
        engine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        fragment.surfaceViewCache.put(uid, new SoftReference<>(surface));
        if (fragment.isTeacherUid(uid)) {
            fragment.remoteVideoLayout.removeAllViews();
            fragment.remoteVideoLayout.addView(surface, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fragment.remoteVideoLayout.setVisibility(android.view.View.VISIBLE);
        } else {
            // Clears any row the uid already holds before adding the new surface for it.
            fragment.livingLayout.onUserOffline(uid);
            fragment.livingLayout.onUserJoined(uid, surface);
        }
    }
}
