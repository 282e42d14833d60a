/*
 * Creates a renderer view for a remote uid, binds it to that uid's stream in hidden render mode,
 * keeps a soft reference in surfaceViews, and places it full screen for the teacher or in the
 * student row.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.lang.ref.SoftReference;

/** Shows a remote user's video: the teacher's fills the screen, a student's joins the row. */
class RenderRemoteTask implements Runnable {
    private final LiveRoomActivity activity;
    private final int uid;

    RenderRemoteTask(LiveRoomActivity activity, int uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        SurfaceView surface = RtcEngine.CreateRendererView(activity.getApplicationContext());
        activity.rtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        activity.surfaceViews.put(uid, new SoftReference<>(surface));
        if (uid == activity.teacherId) {
            // removeAllViews first, so the container holds only the newest teacher surface.
            activity.videoContainer.removeAllViews();
            activity.videoContainer.addView(surface);
        } else {
            // The uid's tile is taken out before onUserJoined adds the new surface.
            activity.videoLayout.onUserOffline(uid);
            activity.videoLayout.onUserJoined(uid, surface);
        }
    }
}
