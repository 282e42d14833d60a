// Stand-in for the NetEase live player SDK's player (no native library, no decoding): it plays the
// same timeline as the ijkplayer stand-in it wraps, so it reports prepared, first video rendered
// (info NELP_FIRST_VIDEO_RENDERED) and completion on the main Looper, with the duration from the
// system property stubs.player.duration.ms.
package com.netease.neliveplayer;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class NEMediaPlayer implements NELivePlayer {
    private final IjkMediaPlayer player = new IjkMediaPlayer();

    public NEMediaPlayer(Context context) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : new IMediaPlayer.OnPreparedListener() {
            public void onPrepared(IMediaPlayer mp) {
                listener.onPrepared(NEMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : new IMediaPlayer.OnCompletionListener() {
            public void onCompletion(IMediaPlayer mp) {
                listener.onCompletion(NEMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : new IMediaPlayer.OnErrorListener() {
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                return listener.onError(NEMediaPlayer.this, what, extra);
            }
        });
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : new IMediaPlayer.OnInfoListener() {
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return listener.onInfo(NEMediaPlayer.this, what, extra);
            }
        });
    }
}
