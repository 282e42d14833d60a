/*
 * Plays one audio file from the path given to newInstance, with a single button toggling play and
 * pause. The MediaPlayer is created on the first toggle and prepared asynchronously. The prepared
 * flag makes presses wait until onPrepared starts playback. stopPlaying releases the player and
 * resets the label, so the next toggle starts again from the beginning. onDestroy calls
 * stopPlaying.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.IOException;

/**
 * The listening part of an exam paper: its recording plays and pauses with the button (or the
 * remote's play key).
 */
public class FragmentTingLi extends Fragment {

    private static final String ARG_AUDIO = "tingli_audio_path";
    private MediaPlayer player;
    private Button button;
    /**
     * This is true only once onPrepared has run for the current player, and stopPlaying clears it.
     */
    private boolean prepared;

    public static FragmentTingLi newInstance(String audioPath) {
        FragmentTingLi fragment = new FragmentTingLi();
        Bundle args = new Bundle();
        args.putString(ARG_AUDIO, audioPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        button = new Button(getActivity());
        button.setText("播放听力");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        return button;
    }

    void toggle() {
        // On the first press a new player is built, and playback starts in onPrepared rather than
        // here.
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(getArguments().getString(ARG_AUDIO));
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        prepared = true;
                        mp.start();
                        button.setText("暂停听力");
                    }
                });
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // If the data source cannot be set, the player is released, so the next press
                // tries again from scratch.
                stopPlaying();
                return;
            }
        } else if (!prepared) {
            return;
        } else if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        // Right after prepareAsync the player is not yet playing, so the label stays on the play
        // text until onPrepared changes it.
        button.setText(player.isPlaying() ? "暂停听力" : "播放听力");
    }

    /** The play key plays and pauses; other keys are not the listening part's. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragment has no onKeyDown callback, so this runs only when the host passes key events to
        // it. Returning true means the key was handled.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            toggle();
            return true;
        }
        return false;
    }

    public void stopPlaying() {
        if (player != null) {
            // release frees the player, and clearing the reference makes the next toggle build a
            // new one.
            player.release();
            player = null;
        }
        prepared = false;
        // button is null if the view was never created.
        if (button != null) button.setText("播放听力");
    }

    @Override
    public void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }
}
