/*
 * Full-screen video player built on IjkVideoView. onCreate resolves the source from the
 * "videoPath" extra, a VIEW intent's data string or a SEND intent's stream Uri, preferring a path
 * over a Uri. It then wires the controls and starts playback. A Handler message with what 1 drives
 * a refresh loop: updateProgress redraws the time and seek bar and returns a delay, and
 * scheduleProgressUpdate queues the next message only while playing. The seek bar uses 1000 steps
 * over the duration, and seekPosition, shared with the refresh loop, holds the drag target during
 * a drag.
 */
package com.talretix.tv.ui.common.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.talretix.tv.R;
import com.talretix.tv.component.RxBus;
import com.talretix.tv.media.music.TimeFormatter;
import com.talretix.tv.media.settings.PlayerPreferences;
import com.talretix.tv.model.download.DownloadQueue;
import com.talretix.tv.ui.common.ijplayer.IjkPlayerLoader;
import com.talretix.tv.widget.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IJKVedioPlayer extends AppCompatActivity {
    private String videoPath;
    private IjkVideoView videoView;

    private PlayerPreferences mediaHelper;
    private RelativeLayout controlsLayout;

    private ImageButton playButton;
    private TextView titleView;
    private TextView currentTimeView;
    private TextView durationView;
    private SeekBar seekBar;


    private ProgressBar progressBar;
    /**
     * 播放路径
     */
    private Uri videoUri;

    /**
     * 视频长度
     */
    private long duration;

    /**
     * 上一次拖动SeekBar的时间
     */
    private long lastSeekTime;

    protected long limitLength = -1;

    /**
     * Position in ms that the display shows instead of the player's current position; -1 means
     * none. It is set during seeking and cleared when the drag stops.
     */
    private long seekPosition = -1;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, seeks from
     * onProgressChanged leave seekPosition in place for the refresh loop to show.
     */
    private boolean seekingByUser = false;

    /**
     * 正在播放视频，按下返回，用于判断按下返回的重要参数
     */
    private boolean exitRequested;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on a hidden bar shows it, consumes the event and hides the bar again after 3000
        // ms; a touch on a visible bar falls through to the default handling.
        boolean handled = false;
        if (controlsLayout.getVisibility() != View.VISIBLE) {
            // 控制栏本来隐藏的 显示出来
            controlsLayout.setVisibility(View.VISIBLE);
            handled = true;
            // 3秒后消失
            controlsLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    controlsLayout.setVisibility(View.GONE);
                }
            }, 3000);

        } else {
            handled = super.onTouchEvent(event);

        }
        return handled;
    }


    /**
     * show the toast for notice
     */
    private TextView toastTextView;

    private TableLayout hudView;

    /**
     * 刷新Handler
     */
    private final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Message 1 redraws the progress and reschedules itself with the delay that
            // updateProgress returns; the loop ends once scheduleProgressUpdate declines to queue.
            switch (msg.what) {
                case 1:
                    final long pos = updateProgress();
                    scheduleProgressUpdate(pos);
                    break;
            }
        }
    };

    /**
     * 播放或者暂停播放的Listener
     */
    private View.OnClickListener playPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setImageResource(R.drawable.selector_player_btn_pause);
            } else {
                videoView.start();
                // Resuming restarts the refresh loop, since scheduleProgressUpdate stops queueing
                // while paused.
                progressHandler.sendEmptyMessage(1);
                playButton.setImageResource(R.drawable.selector_player_btn_play);
            }
        }
    };

    /**
     * 拖动进度的Listener
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
            // Resetting the throttle lets the first move of a drag seek at once.
            lastSeekTime = 0;
            seekingByUser = true;
        }

        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            if (!fromUser) return;

            final long time = SystemClock.elapsedRealtime();
            // Seeks are throttled to one per 250 ms of elapsed real time; moves in between only
            // move the thumb.
            if ((time - lastSeekTime) > 250) { // 250ms
                lastSeekTime = time;

                // Progress is in thousandths of the duration: with a 120000 ms video, progress 250
                // gives 30000 ms.
                seekPosition = (duration * progress) / 1000L;

                videoView.seekTo((int) seekPosition);
                // A user change outside a drag, such as from keys, gets no stop callback, so the
                // display is refreshed here and the target is cleared at once.
                if (!seekingByUser) {
                    updateProgress();
                    seekPosition = -1;
                }
            }
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            // The final seek uses the thumb's last position, so a move skipped by the throttle
            // still lands.
            videoView.seekTo((int) ((duration * seekBar.getProgress()) / 1000L));
            seekPosition = -1;
            seekingByUser = false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ijkplayer);
        mediaHelper = new PlayerPreferences(this);

        videoPath = getIntent().getStringExtra("videoPath");
        limitLength = getIntent().getLongExtra("limitLength", -1);
        String videoTitle = getIntent().getStringExtra("videoTitle");
        String message ="地址:"+videoPath+",limitLength:"+limitLength+",title="+videoTitle;

        Intent intent = getIntent();
        String intentAction = intent.getAction();
        // A VIEW intent replaces the extra path with its data string. A SEND intent supplies a
        // Uri; below ICS it is accepted only with the android.resource scheme and turned into a
        // path, and any other case there finishes the activity.
        if (!TextUtils.isEmpty(intentAction)) {
            if (intentAction.equals(Intent.ACTION_VIEW)) {
                videoPath = intent.getDataString();
            } else if (intentAction.equals(Intent.ACTION_SEND)) {
                videoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    String scheme = videoUri.getScheme();
                    if (TextUtils.isEmpty(scheme)) {
                        Log.e("IJKVedioPlayer", "Null unknown scheme\n");
                        finish();
                        return;
                    }

                    if (scheme.equals(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
                        videoPath = videoUri.getPath();
                    } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                        Log.e("IJKVedioPlayer", "Can not resolve content below Android-ICS\n");
                        finish();
                        return;
                    } else {
                        Log.e("IJKVedioPlayer", "Unknown scheme " + scheme + "\n");
                        finish();
                        return;
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(videoPath)) {
            IjkPlayerLoader loader = new IjkPlayerLoader(this);
            loader.load(videoPath);
        }

        setTitle("");

        controlsLayout = (RelativeLayout) findViewById(R.id.main);

        titleView = (TextView) findViewById(R.id.title);
        currentTimeView = (TextView) findViewById(R.id.time);
        seekBar = (SeekBar) findViewById(R.id.progress);
        durationView = (TextView) findViewById(R.id.length);
        playButton = (ImageButton) findViewById(R.id.play);

        titleView.setText(videoTitle);

        playButton.setOnClickListener(playPauseListener);
        playButton.setColorFilter(Color.GRAY);

        // 1000 steps, matching the thousandths used by the seek listener and updateProgress.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // init UI
        toastTextView = (TextView) findViewById(R.id.toast_text_view);
        hudView = (TableLayout) findViewById(R.id.hud_view);


        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        IjkMediaPlayer.loadLibrariesOnce(null);
        // Paired with native_profileEnd in onStop.
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        videoView = (IjkVideoView) findViewById(R.id.video_view);
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Once prepared, the spinner and control bar are hidden and the refresh loop
                // starts.
                progressBar.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                progressHandler.sendEmptyMessage(1);
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Posts a DownloadQueue event on the app RxBus before the screen closes at the end
                // of playback.
                RxBus.getInstance().post(new DownloadQueue());
                finish();
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Returning false reports the error as not handled by this listener.
                return false;
            }
        });
        videoView.setHudView(hudView);
        hudView.setVisibility(View.GONE);

        // prefer videoPath
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        } else if (videoUri != null) {
            videoView.setVideoURI(videoUri);
        } else {
            Log.e("IJKVedioPlayer", "Null Data Source\n");
            finish();
            return;
        }
        videoView.start();
    }

    private long updateProgress() {
        duration = videoView.getDuration();
        // Duration is reloaded on each pass, so the seek math in the listener uses the latest
        // value; the label is given whole seconds.
        durationView.setText(TimeFormatter.formatDuration(this, (duration / 1000L)));

        // During a drag, the target is shown instead of the player position: pos 30000 of duration
        // 120000 sets progress 250, and a 40 percent buffer sets secondary progress 400.
        long pos = seekPosition < 0 ? videoView.getCurrentPosition() : seekPosition;
        if (pos >= 0) {
            currentTimeView.setText(TimeFormatter.formatDuration(this, (pos / 1000L)));
            if (duration > 0) {
                // use long to avoid overflow
                seekBar.setProgress((int) ((1000L * pos) / duration));
                int percent = videoView.getBufferPercentage();
                seekBar.setSecondaryProgress(percent * 10);


            } else {
                seekBar.setProgress(0);

            }
        } else {
            currentTimeView.setText("0:00");
            seekBar.setProgress(0);
        }

        // The next refresh comes after about one pixel of bar travel, capped at the time left in
        // the current second and floored at 20 ms. For example, duration 120000 on a 600 px bar
        // gives 200; at pos 30500 the cap is 500, so 200 is used. A 5000 ms video on an unmeasured
        // bar uses 320 px, giving 15, which is raised to 20.
        long remainTime = 1000 - (pos % 1000);
        int width = seekBar.getWidth();
        if (width == 0) width = 320;
        long delay = duration / width;
        if (delay > remainTime)
            delay = remainTime;
        else if (delay < 20)
            delay = 20;
        return delay;
    }

    private void scheduleProgressUpdate(long delayMs) {
        int status = videoView.getCurrentPosition();
        int total = videoView.getDuration();
        // Stops the loop when paused or when the position equals the duration.
        boolean bLast = status == total;

        if (!videoView.isPlaying()||bLast)
            return;

        Message msg = progressHandler.obtainMessage(1);
        // Removing pending what-1 messages keeps only one refresh queued; msg was obtained but not
        // yet sent, so it is not removed.
        progressHandler.removeMessages(1);
        progressHandler.sendMessageDelayed(msg, delayMs);
    }


    @Override
    public void onBackPressed() {
        // onStop reads this flag to release the player even when background play is enabled.
        exitRequested = true;
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops and releases the player on a back exit or when background play is off; otherwise
        // playback is handed to the background.
        if (exitRequested || !videoView.isBackgroundPlayEnabled()) {
            videoView.stopPlayback();
            videoView.release(true);
            videoView.stopBackgroundPlay();
        } else {
            videoView.enterBackground();
        }
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued refresh so the handler does not touch views after destruction.
        progressHandler.removeCallbacksAndMessages(null);
    }
}
