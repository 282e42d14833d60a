package com.talretix.tv.widget.media;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talretix.tv.media.settings.PlayerPreferences;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The IJK screens' video view: plays one path or Uri through ijkplayer on its surface. start() before
 * the player is prepared starts it once prepared, as a seek waits for it too. An error that the
 * screen's listener leaves unhandled is shown, and its OK ends playback as a completion does. The hud
 * table gets the source and the video's size. A player sent to the background plays on without a
 * surface until stopBackgroundPlay.
 */
public class IjkVideoView extends SurfaceView implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnBufferingUpdateListener {

    /** The player that a screen left playing in the background. */
    private static IMediaPlayer backgroundPlayer;

    private IMediaPlayer player;
    private Uri uri;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int seekWhenPrepared;
    private int bufferPercentage;
    private TableLayout hudView;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setHudView(TableLayout hudView) {
        this.hudView = hudView;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        seekWhenPrepared = 0;
        release(false);
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        try {
            player.setDataSource(getContext(), uri);
            player.setDisplay(getHolder());
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
        } catch (IOException e) {
            onError(player, 1, 0);
        }
    }

    public void start() {
        if (prepared) {
            player.start();
        }
        startWhenPrepared = true;
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
        startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void seekTo(int msec) {
        if (prepared) {
            player.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    /** In ms; -1 until the player is prepared. */
    public int getDuration() {
        return prepared ? (int) player.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return prepared ? (int) player.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return player == null ? 0 : bufferPercentage;
    }

    /** The user's player setting. */
    public boolean isBackgroundPlayEnabled() {
        return new PlayerPreferences(getContext()).isBackgroundPlayEnabled();
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
        release(true);
    }

    /** Lets the player go; with clearTargetState, a start() asked for earlier is forgotten too. */
    public void release(boolean clearTargetState) {
        if (player != null) {
            // A player this view left in the background is released once, here, and not again by
            // stopBackgroundPlay.
            if (player == backgroundPlayer) {
                backgroundPlayer = null;
            }
            player.release();
            player = null;
        }
        prepared = false;
        bufferPercentage = 0;
        if (clearTargetState) {
            startWhenPrepared = false;
        }
    }

    /** Ends the playback that a screen left in the background, if any. */
    public void stopBackgroundPlay() {
        if (backgroundPlayer != null) {
            backgroundPlayer.release();
            backgroundPlayer = null;
        }
    }

    /** Leaves this view's player playing without the surface, until stopBackgroundPlay. */
    public void enterBackground() {
        if (player != null && player != backgroundPlayer) {
            stopBackgroundPlay();
            player.setDisplay(null);
            backgroundPlayer = player;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        prepared = true;
        if (hudView != null) {
            hudView.removeAllViews();
            hudRow("来源", uri.toString());
            hudRow("分辨率", mp.getVideoWidth() + "x" + mp.getVideoHeight());
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        if (startWhenPrepared) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        startWhenPrepared = false;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(final IMediaPlayer mp, int what, int extra) {
        startWhenPrepared = false;
        if (onErrorListener != null && onErrorListener.onError(mp, what, extra)) {
            return true;
        }
        new AlertDialog.Builder(getContext())
                .setMessage("无法播放此视频")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCompletion(mp);
                    }
                })
                .setCancelable(false)
                .show();
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        bufferPercentage = percent;
    }

    private void hudRow(String name, String value) {
        TableRow row = new TableRow(getContext());
        TextView nameView = new TextView(getContext());
        nameView.setText(name);
        TextView valueView = new TextView(getContext());
        valueView.setText(value);
        row.addView(nameView);
        row.addView(valueView);
        hudView.addView(row);
    }
}
