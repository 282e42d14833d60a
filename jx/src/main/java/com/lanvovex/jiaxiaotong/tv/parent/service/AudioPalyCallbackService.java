/*
 * Owns one MediaPlayer at a time and plays an address with it, started either by a start command
 * or by a bind. play ignores a null address or the one already set. Otherwise it releases the old
 * player and prepares a new one asynchronously. Once prepared, it seeks, starts, tells the
 * receiver and begins a 500 ms progress loop on the main thread. Completion, error and
 * stopPlayback each release the player and clear the address.
 */
package com.lanvovex.jiaxiaotong.tv.parent.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.io.IOException;

/**
 * Plays an audio address (extra "url", from extra "seekMs" on, or "audio_url" with an
 * AudioResultReceiver as "result_receiver" told of its state, and of its position every 500 ms
 * while it plays) in the background for the screen bound to it, which can ask what plays, seek and
 * stop it.
 */
public class AudioPalyCallbackService extends Service {

    /** What a bound screen gets. */
    public class AudioBinder extends Binder {
        public AudioPalyCallbackService getService() {
            return AudioPalyCallbackService.this;
        }
    }

    private final IBinder binder = new AudioBinder();
    private MediaPlayer player;
    private String audioUrl;
    private ResultReceiver receiver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The loop ends as soon as the player is released or not playing; only the next
            // onPrepared starts it again.
            if (player == null || !player.isPlaying()) return;
            Bundle data = new Bundle();
            data.putInt("position", player.getCurrentPosition());
            data.putInt("duration", player.getDuration());
            report(AudioResultReceiver.PROGRESS, data);
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind replaces the receiver, and playback started by a bind always begins at 0.
        receiver = intent.getParcelableExtra("result_receiver");
        play(intent.hasExtra("audio_url") ? intent.getStringExtra("audio_url") : intent.getStringExtra("url"), 0);
        return binder;
    }

    private void report(int code, Bundle data) {
        if (receiver != null) receiver.send(code, data);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without "seekMs" the audio starts at 0.
        if (intent != null) play(intent.getStringExtra("url"), intent.getIntExtra("seekMs", 0));
        return START_NOT_STICKY;
    }

    private void play(String url, final int seekMs) {
        // Passing the address that is already set does nothing, so the current playback goes on
        // rather than restarting.
        if (url == null || url.equals(audioUrl)) return;
        stopPlayback();
        audioUrl = url;
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The seek waits for onPrepared because a MediaPlayer can only seek once
                    // prepared; a value of 0 or less leaves it at the start.
                    if (seekMs > 0) mp.seekTo(seekMs);
                    mp.start();
                    report(AudioResultReceiver.PREPARED, null);
                    handler.post(progress);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    report(AudioResultReceiver.COMPLETION, null);
                    stopPlayback();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Bundle error = new Bundle();
                    error.putInt("what", what);
                    error.putInt("extra", extra);
                    report(AudioResultReceiver.ERROR, error);
                    stopPlayback();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * True from play until the player is released, including while it is still preparing.
     */
    public boolean isRunning() {
        return player != null;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekTo(int ms) {
        if (player != null) player.seekTo(ms);
    }

    public void stopPlayback() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        // Cleared so that a later play of the same address is not skipped.
        audioUrl = null;
    }

    @Override
    public void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }
}
