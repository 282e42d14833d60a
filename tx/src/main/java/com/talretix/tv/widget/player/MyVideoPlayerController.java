/*
 * Overlay for NiceVideoPlayer that shows the title at top left and the played / total time at
 * bottom right. NiceVideoPlayer.setController hands it the player, which starts a tick that
 * refreshes the time text and reports progress once a second. NiceVideoPlayer.release passes null,
 * which ends the tick.
 */
package com.talretix.tv.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talretix.tv.media.music.TimeFormatter;

/**
 * The overlay of the full-screen player: title and played/total time; OK pauses or resumes, back
 * goes to the listener.
 * Every second it tells the progress listener the total and played time (ms).
 */
public class MyVideoPlayerController extends FrameLayout {

    public interface OnPlayProgressListener {
        void onPlayProgress(long totalTime, long playedTime);

        /** The back key was pressed on the player. */
        void onBack();
    }

    private final TextView titleView;
    private final TextView timeView;
    private NiceVideoPlayer player;
    private OnPlayProgressListener onPlayProgressListener;

    /**
     * Reads the player's position on the main thread and reposts itself every 1000 ms, so it keeps
     * running until the player is cleared.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A null player ends the loop, because the tick is not posted again.
            if (player == null) {
                return;
            }
            long total = player.getDuration();
            long played = player.getCurrentPosition();
            // Times go to TimeFormatter in whole seconds, so 65400 ms played becomes 65.
            timeView.setText(TimeFormatter.formatDuration(getContext(), played / 1000) + " / "
                    + TimeFormatter.formatDuration(getContext(), total / 1000));
            // NiceVideoPlayer reports a duration of 0 until it is prepared, so the listener hears
            // nothing before then.
            if (onPlayProgressListener != null && total > 0) {
                onPlayProgressListener.onPlayProgress(total, played);
            }
            postDelayed(this, 1000);
        }
    };

    public MyVideoPlayerController(Context context) {
        super(context);
        // Focusable so that OK and back key events reach onKeyDown.
        setFocusable(true);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(22);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnPlayVideoProgress(OnPlayProgressListener listener) {
        this.onPlayProgressListener = listener;
    }

    void setPlayer(NiceVideoPlayer player) {
        this.player = player;
        // Clearing any pending tick first keeps a single loop running even when a player is set
        // twice.
        removeCallbacks(tick);
        if (player != null) {
            post(tick);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (player != null && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            return true;
        }
        // Without a listener, back falls through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && onPlayProgressListener != null) {
            onPlayProgressListener.onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
