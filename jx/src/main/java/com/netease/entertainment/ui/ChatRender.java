/*
 * Wraps an SDK video surface and a mute icon that are inflated from one layout. onMute shows or
 * removes the icon. hide and show change the surface's z-order flags and the visibility of both
 * the surface and this view together. getRender exposes the surface so callers can attach video to
 * it.
 */
package com.netease.entertainment.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talretix.tv.R;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

public class ChatRender extends RelativeLayout {
    ImageView iv_muted;
    AVChatSurfaceViewRenderer render;


    /**
     * Every constructor chains down to one that calls init, so the child views exist however this
     * view is created.
     */
    public ChatRender(Context context) {
        this(context, null);
    }

    public ChatRender(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRender(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChatRender(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_chat_render, this);
        render = (AVChatSurfaceViewRenderer) findViewById(R.id.video_render);
        iv_muted = (ImageView) findViewById(R.id.iv_muted);

        // Places the video surface above the window's content instead of behind it.
        render.setZOrderOnTop(true);
        render.setZOrderMediaOverlay(true);
    }

    public void onMute(boolean on) {
            if (on) {
                iv_muted.setVisibility(View.VISIBLE);
                // Raises the icon above its siblings within this layout.
                iv_muted.bringToFront();
            } else {
                iv_muted.setVisibility(View.GONE);
            }
    }

    public AVChatSurfaceViewRenderer getRender() {
        return render;
    }

    public void hide(){
        render.setZOrderOnTop(false);
        render.setZOrderMediaOverlay(false);
        render.setVisibility(GONE);
        // This view becomes INVISIBLE, so it keeps its place in the layout, while the inner
        // surface is GONE.
        setVisibility(View.INVISIBLE);
    }

    public void show(){
        render.setZOrderOnTop(true);
        render.setZOrderMediaOverlay(true);
        render.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }
}
