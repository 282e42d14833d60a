// Stand-in for the NetEase live player SDK's NELivePlayer: the player interface and its listeners.
// NEMediaPlayer is the stand-in that implements it.
package com.netease.neliveplayer;

import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Declares only a subset of the SDK player's methods; other SDK calls are absent here.
 */
public interface NELivePlayer {
    int NELP_FIRST_VIDEO_RENDERED = 3;

    void setDataSource(String path) throws IOException;

    void setDisplay(SurfaceHolder holder);

    void prepareAsync();

    void start();

    void stop();

    void release();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(NELivePlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(NELivePlayer mp);
    }

    interface OnErrorListener {
        boolean onError(NELivePlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(NELivePlayer mp, int what, int extra);
    }
}
