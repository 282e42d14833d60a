package com.lanvovex.jiaxiaotong.tv.parent.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

/**
 * Plays an audio address (extra "url") in the background for the screen bound to it, which can
 * ask what plays, seek and stop it.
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

    @Override
    public IBinder onBind(Intent intent) {
        play(intent.getStringExtra("url"));
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) play(intent.getStringExtra("url"));
        return START_NOT_STICKY;
    }

    private void play(String url) {
        if (url == null || url.equals(audioUrl)) return;
        stopPlayback();
        audioUrl = url;
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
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
        if (player != null) {
            player.release();
            player = null;
        }
        audioUrl = null;
    }

    @Override
    public void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }
}
