/*
 * Builds its whole screen in code and drives one IjkMediaPlayer through it. The start helpers pack
 * the url, title and known length into the intent, and onCreate reads them back. onCreate lays a
 * full-size surface, a title and a time line over one another, then prepares the url
 * asynchronously. Once the player is prepared it plays, and the tick runnable repaints the time
 * line once a second until onDestroy stops it and releases the player. Key presses change the
 * player directly and repaint the time line at once, so the change shows without waiting for the
 * next tick.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ijplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.util.DateUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video player: plays the url full screen with its title and time; OK pauses and resumes,
 * left and right seek 10 s, back or the end of the video closes it. A known length (in ms) stands
 * for the total until the player reports its own.
 */
public class IjPlayer extends Activity {

    /**
     * The intent extra keys are package-private, so LivingIjPlayer builds its intents with the
     * same keys.
     */
    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_LENGTH = "length";
    /**
     * The step for one left or right press: 10000 ms, that is 10 s.
     */
    private static final long SEEK_MS = 10000;

    /**
     * Created in onCreate and released in onDestroy. It is package-visible so a subclass can swap
     * the prepared listener after super.onCreate.
     */
    IjkMediaPlayer player;
    TextView timeView;
    /**
     * A value of -1 or less means the length is unknown. It is used only while the player reports
     * no duration of its own.
     */
    private long length;
    final Handler handler = new Handler();
    /**
     * Re-posts itself every 1000 ms, so it keeps running until removeCallbacks in onDestroy. It is
     * first posted from the prepared listener, so it never queries a player that is not yet
     * prepared.
     */
    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Passes -1 as the length, so the total shows "--:--" until the player knows the duration.
     */
    public static void start(Context context, String url, String title) {
        startWithLength(context, url, title, -1);
    }

    public static void startWithLength(Context context, String url, String title, long length) {
        context.startActivity(new Intent(context, IjPlayer.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_LENGTH, length));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A missing extra gives -1, meaning the length is unknown.
        length = getIntent().getLongExtra(EXTRA_LENGTH, -1);
        FrameLayout root = new FrameLayout(this);
        SurfaceView surface = new SurfaceView(this);
        // The surface fills the root. The title and the time line are added after it, so they draw
        // on top, pinned to the top and the bottom.
        root.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView titleView = new TextView(this);
        titleView.setText(getIntent().getStringExtra(EXTRA_TITLE));
        root.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        timeView = new TextView(this);
        root.addView(timeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        player = new IjkMediaPlayer();
        // The player renders into the surface's holder, and the screen is kept on only while it
        // plays.
        player.setDisplay(surface.getHolder());
        player.setScreenOnWhilePlaying(true);
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Playback begins only here, after asynchronous preparation. The time updates
                // start at the same moment.
                mp.start();
                handler.post(tick);
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // When the video ends, the activity finishes; onDestroy then stops the tick and
                // releases the player.
                finish();
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                ToastUtil.show(IjPlayer.this, "视频无法播放");
                finish();
                return true;
            }
        });
        try {
            // setDataSource can throw an IOException or a runtime exception, for example on a null
            // url. Both are caught here. Failures after prepareAsync arrive through the error
            // listener instead.
            player.setDataSource(getIntent().getStringExtra(EXTRA_URL));
            // Returns at once; the prepared listener fires later.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            ToastUtil.show(this, "视频无法播放");
            finish();
        }
    }

    private void showTime() {
        // A duration above 0 wins. Otherwise the known length is used. For example, a duration of
        // 0 with a length of 95000 shows 95000 as the total. If both are 0 or less, the total
        // reads "--:--".
        long total = player.getDuration() > 0 ? player.getDuration() : length;
        // The paused note is appended whenever the player is not playing, so it also shows before
        // the player has started.
        timeView.setText(DateUtils.format((int) player.getCurrentPosition()) + " / "
                + (total > 0 ? DateUtils.format((int) total) : "--:--")
                + (player.isPlaying() ? "" : "  已暂停"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Toggles play and pause. The immediate showTime adds or removes the paused note
                // without waiting up to a second.
                if (player.isPlaying()) player.pause();
                else player.start();
                showTime();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Clamped at 0. At a position of 4000, a left press seeks to 0 rather than to
                // -6000.
                player.seekTo(Math.max(0, player.getCurrentPosition() - SEEK_MS));
                showTime();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                long target = player.getCurrentPosition() + SEEK_MS;
                // Clamped to the duration only when it is known. At 55000 of 60000, a right press
                // seeks to 60000. With no duration, the raw target is used.
                player.seekTo(player.getDuration() > 0 ? Math.min(player.getDuration(), target) : target);
                showTime();
                return true;
            default:
                // Other keys, back among them, get the Activity's default handling.
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick first, so showTime never runs against the player once it is released.
        handler.removeCallbacks(tick);
        player.release();
    }
}
