// Stand-in for the NetEase NIM AVChat SDK's AVChatSurfaceViewRenderer: the SurfaceView a video
// stream is bound to. The stand-in carries no media, so nothing is drawn into it.
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.netease.nrtc.video.render.IVideoRender;

public class AVChatSurfaceViewRenderer extends SurfaceView implements IVideoRender {

    public AVChatSurfaceViewRenderer(Context context) {
        super(context);
    }

    public AVChatSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
