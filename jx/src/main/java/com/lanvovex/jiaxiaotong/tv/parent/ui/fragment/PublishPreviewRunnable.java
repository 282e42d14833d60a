/*
 * Creates a render view for the own uid and starts local preview into it through the worker
 * thread. It caches the view softly by uid, then replaces any tile for that uid in livingLayout.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;

import java.lang.ref.SoftReference;

/** On the microphone: the own camera's picture joins the side list. */
class PublishPreviewRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final int uid;

    PublishPreviewRunnable(LiveAgoraFragment fragment, int uid) {
        this.fragment = fragment;
        this.uid = uid;
    }

    @Override
    public void run() {
        // Does nothing once the fragment's view is gone.
        if (fragment.rootView == null) {
            return;
        }
        SurfaceView surface = RtcEngine.CreateRendererView(fragment.activity.getApplicationContext());
        fragment.getWorkerThread().preview(true, surface, uid);
        // The SoftReference lets the garbage collector reclaim the surface under memory pressure.
        fragment.surfaceViewCache.put(uid, new SoftReference<>(surface));
        // Removes the uid's tile first, so adding the new surface does not stack on an earlier
        // tile for the same uid.
        fragment.livingLayout.onUserOffline(uid);
        fragment.livingLayout.onUserJoined(uid, surface);
    }
}
