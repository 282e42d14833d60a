/*
 * Full-screen preview player for paid videos: it reads a video path, title and limit from the
 * launching intent (or a VIEW/SEND intent), plays it in an IjkVideoView, and keeps a time label
 * and a per-mille seek bar in step through a self-rescheduling handler message. Seek-bar progress
 * reaching 200 of 1000 stops playback and opens a dialog that leads to login or purchase.
 * Event-bus subscriptions made in onCreate, bound to this activity and dropped in onDestroy,
 * reopen the login or purchase dialog or close the player. When playback completes, a
 * DownloadQueue event is posted and the activity finishes.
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
import com.talretix.tv.app.App;
import com.talretix.tv.media.music.TimeFormatter;
import com.talretix.tv.media.settings.PlayerPreferences;
import com.talretix.tv.model.download.DownloadCache;
import com.talretix.tv.model.download.DownloadCallback;
import com.talretix.tv.model.download.DownloadQueue;
import com.talretix.tv.ui.common.fragment.AquireDialog;
import com.talretix.tv.ui.common.fragment.UpdateFragment;
import com.talretix.tv.ui.common.ijplayer.IjkPlayerLoader;
import com.talretix.tv.ui.common.listener.ClickListener;
import com.talretix.tv.ui.mine.fragment.BlurLoginFragment;
import com.talretix.tv.ui.res.fragment.PurchaseResFragment;
import com.talretix.tv.widget.media.IjkVideoView;

import io.reactivex.functions.Consumer;

import me.yokeyword.fragmentation.SupportActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IJKVedioPlayerForPreview extends SupportActivity {

    /**
     * Static price and resource id passed to PurchaseResFragment from both the seek-bar dialog and
     * the bus handler; onDestroy resets them to 0 and null.
     */
    public static float purchasePrice = 0;
    public static String purchaseResourceId = "";

    private PlayerPreferences playerHelper;
    private Uri sourceUri;
    private String videoPath;
    private IjkVideoView videoView;
    private RelativeLayout controlsLayout;
    private TextView titleView;
    private TextView currentTimeView;
    private SeekBar seekBar;
    private TextView durationView;
    private ImageButton playButton;
    private TextView toastTextView;
    private TableLayout hudView;
    private ProgressBar loadingProgress;

    /**
     * Set only by a back press; onStop reads it to choose between background playback and a full
     * release.
     */
    private boolean userLeaving;
    /**
     * Elapsed-realtime milliseconds of the last applied seek, used to throttle seeks to one per
     * 250 ms; reset to 0 when a drag starts so the first move seeks at once.
     */
    private long lastSeekTime;
    protected long limitLength=-1;

    /**
     * Target of an in-progress seek in milliseconds, or -1 when none; while set, updateProgress
     * shows it instead of the player position so the bar does not jump back during a drag.
     */
    private long seekPosition = -1;
    private long duration;

    private boolean userSeeking = false;

    /**
     * Message 1 is the progress loop: each run refreshes the UI and, through
     * scheduleProgressUpdate, posts itself again after the computed delay.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    long delay = updateProgress();
                    scheduleProgressUpdate(delay);
                    break;
            }
        }
    };

    /**
     * The first touch while controls are hidden only reveals them and hides them again after 3
     * seconds; touches while they are visible go to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;

        if (this.controlsLayout.getVisibility() != View.VISIBLE) {
            this.controlsLayout.setVisibility(View.VISIBLE);
            this.controlsLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IJKVedioPlayerForPreview.this.controlsLayout.setVisibility(View.GONE);
                }
            }, 3000);
            result = true;
        } else {
            result = super.onTouchEvent(event);
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       subscribeEvents();

        setContentView(R.layout.activity_ijkplayer);

        this.playerHelper = new PlayerPreferences(this);

        // limitLength defaults to -1 when the extra is absent.
        this.videoPath = this.getIntent().getStringExtra("videoPath");
        limitLength=this.getIntent().getLongExtra("limitLength", -1);
        String videoTitle = this.getIntent().getStringExtra("videoTitle");

        String msg ="地址:"+videoPath+",limitLength:"+limitLength+",title="+videoTitle;

        Intent intent = this.getIntent();
        String intentAction = intent.getAction();
        // A VIEW or SEND action replaces the path from the extras with the intent's data or stream
        // URI.
        if (!TextUtils.isEmpty(intentAction)) {
            if (intentAction.equals(Intent.ACTION_VIEW)) {
                this.videoPath = intent.getDataString();
            } else if (intentAction.equals(Intent.ACTION_SEND)) {
                sourceUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // Below Ice Cream Sandwich only android.resource URIs are turned into a path;
                // null, content or any other scheme ends the activity.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    String scheme = sourceUri.getScheme();
                    if (TextUtils.isEmpty(scheme)) {
                        Log.e("IJKVedioPlayer", "Null unknown scheme\n");
                        finish();
                        return;
                    }

                    if (scheme.equals(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
                        videoPath = sourceUri.getPath();
                    } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                        Log.e("IJKVedioPlayer", "Can not resolve content below Android-ICS\n");
                        finish();
                        return;
                    }else {
                        Log.e("IJKVedioPlayer", "Unknown scheme " + scheme + "\n");
                        finish();
                        return;
                    }
                }
            }
        }
        if(!TextUtils.isEmpty(videoPath)){
            IjkPlayerLoader ijkPlayerLoader=new IjkPlayerLoader(this);
            ijkPlayerLoader.load(videoPath);
        }
        this.setTitle("");
        this.controlsLayout = (RelativeLayout) this.findViewById(R.id.main);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.currentTimeView = (TextView) this.findViewById(R.id.time);
        this.seekBar = (SeekBar) this.findViewById(R.id.progress);
        this.durationView = (TextView) this.findViewById(R.id.length);
        this.playButton = (ImageButton) this.findViewById(R.id.play);

        this.titleView.setText(videoTitle);
        this.playButton.setOnClickListener(this.playClickListener);
        this.playButton.setColorFilter(Color.GRAY);

        // A max of 1000 makes progress a per-mille fraction of the duration, which the preview cap
        // and seek math both assume.
        this.seekBar.setMax(1000);
        this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        this.toastTextView = (TextView) findViewById(R.id.toast_text_view);
        this.hudView = (TableLayout) findViewById(R.id.hud_view);
        this.loadingProgress = (ProgressBar) findViewById(R.id.progressbar);

        // The native player libraries must be loaded before the video view creates a player; the
        // profiling begun here ends in onStop.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        this.videoView = (IjkVideoView) this.findViewById(R.id.video_view);
        // Once prepared, the spinner and controls are hidden and the first progress message starts
        // the refresh loop.
        this.videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                loadingProgress.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                messageHandler.sendEmptyMessage(1);
            }
        });
        this.videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                com.michaelflisar.rxbus2.RxBus.get().send(new DownloadQueue());
                IJKVedioPlayerForPreview.this.finish();
            }
        });
        this.videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                return false;
            }
        });
        this.videoView.setHudView(hudView);
        this.hudView.setVisibility(View.GONE);

        // The string path wins; the SEND stream URI is used only when no path exists, and with
        // neither the activity closes.
        if (this.videoPath != null) {
            videoView.setVideoPath(this.videoPath);
        } else if (sourceUri != null) {
            videoView.setVideoURI(this.sourceUri);
        } else {
            Log.e("IJKVedioPlayer", "Null Data Source\n");
            this.finish();
            return;
        }

        this.videoView.start();
    }

    /**
     * Returns the delay in milliseconds until the next refresh after updating the duration, time
     * label, seek bar and buffer bar.
     */
    private long updateProgress() {
        // Update all UI elements based on the current playback time.
        this.duration = this.videoView.getDuration();
        this.durationView.setText(TimeFormatter.formatDuration(this, duration / 1000));

        // During a drag the pending seek target is shown rather than the player's reported
        // position.
        long position = seekPosition < 0 ? this.videoView.getCurrentPosition() : seekPosition;
        if (position >= 0) {
            this.currentTimeView.setText(TimeFormatter.formatDuration(this, position / 1000));

            if (this.duration > 0) {
                // Position scaled to per-mille: 45000 ms of 300000 ms gives progress 150.
                this.seekBar.setProgress((int) ((position * 1000) / this.duration));
                int percentage = this.videoView.getBufferPercentage();
                // Buffer percentage 0 to 100 is scaled by 10 onto the 0 to 1000 bar.
                this.seekBar.setSecondaryProgress(percentage * 10);
            } else {
                this.seekBar.setProgress(0);
            }
        } else {
            this.currentTimeView.setText("0:00");
            this.seekBar.setProgress(0);
        }

        // Calculate an estimated delay for the next update.  The goal of this delay
        // is to provide the smoothest animation possible, so we calculate the amount
        // of time it will take to update the seek bar by one pixel (or the smallest
        // increment possible based on the distance or play time).
        long currentPosition = position % 1000;

        // Before layout the width is 0, so 320 pixels is assumed to avoid dividing by zero.
        int width = this.seekBar.getWidth();
        if (width == 0) {
            width = 320;
        }

        // Delay is the time one pixel represents, capped at the rest of the current second and
        // floored at 20 ms; for 300000 ms over 600 pixels at position 12300 it is min(500, 700) =
        // 500, and for a 5000 ms clip it would be 8, raised to 20.
        long delay = this.duration / width;
        if (delay > (1000 - currentPosition)) {
            delay = 1000 - currentPosition;
        } else if (delay < 20) {
            delay = 20;
        }

        // Delay until the next update.
        return delay;
    }

    /**
     * Reschedules the loop only while playing and not at the end, so pausing or finishing stops
     * refreshes.
     */
    private void scheduleProgressUpdate(long delay) {
        boolean isComplete = this.videoView.getCurrentPosition() == this.videoView.getDuration();

        if (this.videoView.isPlaying() && !isComplete) {
            Message message = this.messageHandler.obtainMessage(1);
            // Removing queued copies first keeps a single pending refresh, even if the loop is
            // started twice.
            this.messageHandler.removeMessages(1);
            this.messageHandler.sendMessageDelayed(message, delay);
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();

        // Marks a deliberate exit so onStop releases the player instead of sending it to the
        // background.
        this.userLeaving = true;
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * Toggles play and pause and swaps the button image to match.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (IJKVedioPlayerForPreview.this.videoView.isPlaying()) {
                IJKVedioPlayerForPreview.this.videoView.pause();
                playButton.setImageResource(R.drawable.selector_player_btn_pause);
            } else {
                IJKVedioPlayerForPreview.this.videoView.start();
                playButton.setImageResource(R.drawable.selector_player_btn_play);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();

        // When the view allows background play and the user did not press back, playback continues
        // in the background; otherwise the player is stopped and released.
        if (!userLeaving && this.videoView.isBackgroundPlayEnabled()) {
            this.videoView.enterBackground();
        } else {
            this.videoView.stopPlayback();
            this.videoView.release(true);
            this.videoView.stopBackgroundPlay();
        }

        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops pending progress messages so the loop cannot touch views after destruction.
        messageHandler.removeCallbacksAndMessages(null);

        // Ends the bus subscriptions that subscribeEvents bound to this activity.
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);

        purchasePrice = 0;
        purchaseResourceId = null;
    }

    /**
     * Applies user seeks and enforces the free-preview cap.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            lastSeekTime = 0;
            userSeeking = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Progress 200 of 1000 is the 20% preview limit; it fires for programmatic updates
            // from updateProgress as well as drags, so normal playback also stops there.
            if (progress >= 200) {
                videoView.stopPlayback();
                AquireDialog upaterdialog = null;
                if (upaterdialog == null) {
                    // duration * 2 / 10000 is 20% of the duration in seconds: a 600000 ms video
                    // shows a 120 second preview.
                    upaterdialog = AquireDialog.newInstance("付费资源，可免费预览" + TimeFormatter.formatDuration(IJKVedioPlayerForPreview.this, duration * 2 / 10000));
                }
                upaterdialog.show(getSupportFragmentManager(), UpdateFragment.class.getSimpleName());
                final AquireDialog finalUpaterdialog = upaterdialog;
                upaterdialog.setListener(new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a cached user the login dialog opens; otherwise the purchase
                        // dialog opens with the static price and id.
                        if (App.getCachedUser() == null) {
                            BlurLoginFragment blurLoginFragment = new BlurLoginFragment();
                            blurLoginFragment.show(getSupportFragmentManager(), BlurLoginFragment.class.getSimpleName());
                        } else {
                            PurchaseResFragment purchaseResFragment = PurchaseResFragment.newInstance(purchasePrice, purchaseResourceId, 1, null);
                            purchaseResFragment.show(getSupportFragmentManager(), PurchaseResFragment.class.getSimpleName());
                        }
                        finalUpaterdialog.dismiss();
                    }
                });
            } else if (fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                long now = SystemClock.elapsedRealtime();
                // Seeks closer than 250 ms to the previous one are ignored to avoid flooding the
                // player during a drag.
                if ((now - lastSeekTime) > 250) {
                    lastSeekTime = now;
                    // Per-mille progress back to milliseconds: progress 150 of a 300000 ms video
                    // seeks to 45000.
                    seekPosition = (IJKVedioPlayerForPreview.this.duration * progress) / 1000;
                    IJKVedioPlayerForPreview.this.videoView.seekTo((int) seekPosition);

                    // Changes outside a touch drag, such as key presses, refresh the UI at once
                    // and clear the target since no onStopTrackingTouch will follow.
                    if (!userSeeking) {
                        updateProgress();
                        seekPosition = -1;
                    }
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Ending the drag lets updateProgress show the real player position again.
            seekPosition = -1;
            userSeeking = false;
        }
    };

    /**
     * 订阅事件总线上的事件
     */
    private void subscribeEvents() {
        // A DownloadCallback event shows login when no user is cached, else the purchase dialog,
        // matching the preview-limit dialog.
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadCallback.class)
                .withBound(this)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginEvent((DownloadCallback) o);
                    }

                    public void onLoginEvent(DownloadCallback downloadCache) {
                        com.open.androidtvwidget.utils.OPENLOG.D("Receive Login Succeed Event !");

                        if (App.getCachedUser() == null) {
                            BlurLoginFragment blurLoginFragment = new BlurLoginFragment();
                            blurLoginFragment.show(getSupportFragmentManager(), BlurLoginFragment.class.getSimpleName());
                        } else {
                            PurchaseResFragment purchaseResFragment = PurchaseResFragment.newInstance(purchasePrice, purchaseResourceId, 1, null);
                            purchaseResFragment.show(getSupportFragmentManager(), PurchaseResFragment.class.getSimpleName());
                        }
                    }
                });

        // A DownloadCache event closes the player.
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadCache.class)
                .withBound(this)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onCacheEvent((DownloadCache) o);
                    }

                    public void onCacheEvent(DownloadCache ca) {
                        com.open.androidtvwidget.utils.OPENLOG.D("Receive Login Succeed Event !");
                        IJKVedioPlayerForPreview.this.finish();
                    }
                });
    }


}
