package com.netease.thirdparty.video;

import android.content.Context;

import com.netease.neliveplayer.NELivePlayer;
import com.netease.neliveplayer.NEMediaPlayer;

import java.io.IOException;

/**
 * Plays a live stream (a pull URL) on an NEVideoView and reports the player's events to its
 * proxy, the screen that shows it.
 */
public class VideoPlayer {

    public interface VideoPlayerProxy {
        /** True while the screen's connection is down: the stream is then not reopened. */
        boolean isDisconnected();

        void onError();

        void onCompletion();

        void onPrepared();

        void onInfo(NELivePlayer player, int what, int extra);
    }

    private final Context context;
    private final NEVideoView videoView;
    private final String videoPath;
    private VideoPlayerProxy proxy;
    private NELivePlayer player;
    private boolean prepared;

    public VideoPlayer(Context context, NEVideoView videoView, String videoPath, VideoPlayerProxy proxy) {
        this.context = context;
        this.videoView = videoView;
        this.videoPath = videoPath;
        this.proxy = proxy;
    }

    /** Starts the stream; a player already open is released first. */
    public void openVideo() {
        resetVideo();
        player = new NEMediaPlayer(context);
        player.setOnPreparedListener(new NELivePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(NELivePlayer mp) {
                prepared = true;
                videoView.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                mp.start();
                if (proxy != null) {
                    proxy.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new NELivePlayer.OnCompletionListener() {
            @Override
            public void onCompletion(NELivePlayer mp) {
                if (proxy != null) {
                    proxy.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new NELivePlayer.OnErrorListener() {
            @Override
            public boolean onError(NELivePlayer mp, int what, int extra) {
                if (proxy != null) {
                    proxy.onError();
                }
                return true;
            }
        });
        player.setOnInfoListener(new NELivePlayer.OnInfoListener() {
            @Override
            public boolean onInfo(NELivePlayer mp, int what, int extra) {
                if (proxy != null) {
                    proxy.onInfo(mp, what, extra);
                }
                return true;
            }
        });
        try {
            player.setDataSource(videoPath);
        } catch (IOException e) {
            resetVideo();
            if (proxy != null) {
                proxy.onError();
            }
            return;
        }
        player.setDisplay(videoView.getHolder());
        player.prepareAsync();
    }

    /** Back on screen: reopens a released stream or restarts a stopped one, unless disconnected. */
    public void onActivityResume() {
        if (proxy == null || proxy.isDisconnected()) {
            return;
        }
        if (player == null) {
            openVideo();
        } else if (prepared && !player.isPlaying()) {
            player.start();
        }
    }

    /** Stops and releases the player; openVideo or onActivityResume opens the stream again. */
    public void resetVideo() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        prepared = false;
    }

    /** Drops the proxy, so the screen gets no more events. */
    public void setListenerNull() {
        proxy = null;
    }

    /** Releases the player and drops the proxy, when the screen closes. */
    public void resetResource() {
        resetVideo();
        setListenerNull();
    }
}
