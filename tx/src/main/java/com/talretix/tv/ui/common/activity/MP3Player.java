/*
 * Plays one audio stream whose URL comes in the intent, and shows a single full-screen TextView
 * with the title and a status line. onCreate builds that view, gives the MediaPlayer its listeners
 * and starts asynchronous preparation. The prepared callback starts playback and sets the flag
 * that onKeyDown checks before an OK key may pause or resume. onDestroy releases the player.
 */
package com.talretix.tv.ui.common.activity;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Plays an audio attachment (extras "title" and "url") with its title on screen; OK pauses or
 * resumes, back stops it.
 */
public class MP3Player extends Activity {
    private MediaPlayer mediaPlayer;
    private TextView stateView;
    /**
     * Set only in the prepared callback, so an OK key pressed while the player is still preparing
     * falls through to default handling and does not call start too early.
     */
    private boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateView = new TextView(this);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(Color.WHITE);
        stateView.setTextSize(24);
        stateView.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        setContentView(stateView);
        final String title = getIntent().getStringExtra("title");
        // The title is shown before preparation begins; a missing title extra concatenates as the
        // text "null".
        stateView.setText(title + "\n加载中…");

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                stateView.setText(title + "\n播放中");
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stateView.setText(title + "\n播放结束");
            }
        });
        try {
            // If the data source cannot be set, the catch below shows the failure text and
            // prepared stays false, so OK keys are never acted on.
            mediaPlayer.setDataSource(getIntent().getStringExtra("url"));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stateView.setText(title + "\n无法播放");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both the D-pad centre and Enter count as OK; returning true consumes the key so the
        // default handling does not also run.
        if (prepared && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field after release keeps a later call from reaching a released player.
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
