/*
 * Wraps a single platform MediaPlayer that start() creates on demand and that draws into a child
 * SurfaceView, whose callbacks attach and detach the display. setUp stores the URL and headers.
 * start registers this view with PlayerManager, then opens and prepares the stream asynchronously,
 * and the prepared callback begins playback if startWhenPrepared still holds. stop and release
 * discard the MediaPlayer so the next start opens the stream again, and an optional controller is
 * layered over the surface.
 */
package com.talretix.tv.widget.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * A video view over the platform MediaPlayer: set up with a URL (and headers), started, paused,
 * stopped and released; a controller overlay shows on top. The player type is kept as given; both
 * types play through MediaPlayer.
 */
public class NiceVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private FrameLayout controller;
    private MediaPlayer mediaPlayer;
    private String url;
    private Map<String, String> headers;
    private boolean prepared;
    /**
     * Set by open and start and cleared by pause and releasePlayer, so a pause before preparation
     * finishes keeps the video paused.
     */
    private boolean startWhenPrepared;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        // The surface appears asynchronously, so these callbacks attach it to whatever MediaPlayer
        // exists at that moment.
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One MediaPlayer plays every type. */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(FrameLayout controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        // Added last, so the controller sits above the surface; a MyVideoPlayerController is also
        // given this player to drive its time display.
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (controller instanceof MyVideoPlayerController) {
            ((MyVideoPlayerController) controller).setPlayer(this);
        }
    }

    public void start() {
        // Registers with PlayerManager on every call, including calls that only resume.
        PlayerManager.getInstance().setCurrentPlayer(this);
        // Handles three cases: with no player yet it opens the stream, a prepared player resumes
        // at once, and one still preparing starts when it is ready.
        if (mediaPlayer == null) {
            open();
        } else if (prepared) {
            mediaPlayer.start();
        } else {
            startWhenPrepared = true;
        }
    }

    private void open() {
        if (url == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        // Opening implies a start request, because open is reached only from start.
        startWhenPrepared = true;
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            // a surface not yet created is null here; surfaceCreated sets the display later
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure discards the half-built player, leaving mediaPlayer null, so a
            // later start tries again.
            releasePlayer();
        }
    }

    public void pause() {
        // Cleared even before preparation, which cancels the start pending in the prepared
        // callback.
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** Stops playback; start() opens the stream again. */
    public void stop() {
        releasePlayer();
    }

    /** Plays the stream afresh. */
    public void reset() {
        // Releasing first makes start take the open path, so preparation begins from scratch.
        releasePlayer();
        start();
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    /** Releases the player and the controller. */
    public void release() {
        releasePlayer();
        if (controller instanceof MyVideoPlayerController) {
            ((MyVideoPlayerController) controller).setPlayer(null);
        }
    }

    /** Fills the screen: the view takes its parent's whole area, the system bars hidden. */
    public void enterFullScreen() {
        // Without layout params (no parent yet), only the system bars are hidden.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With no player yet, open attaches the surface itself if it is valid by then.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Playback keeps its MediaPlayer when the surface goes and only loses its display
            // until surfaceCreated attaches the new one.
            mediaPlayer.setDisplay(null);
        }
    }
}
