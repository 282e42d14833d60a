/*
 * Builds a horizontal player bar in code from a play button, two time labels and a progress bar,
 * and passes each press of the button to an Mp3PlayListener along with this view and the stored
 * source. The view plays nothing itself: callers drive it by pushing progress, times and the
 * stopped or playing label, so it shows only what it was last told.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A listening item's player bar: a play button, the progress and the times. Pressing the button
 * asks the listener to play the source; showStopped() shows it stopped, showPlaying() playing.
 */
public class Mp3View extends LinearLayout implements View.OnClickListener {

    private final Button play;
    private final ProgressBar progress;
    private final TextView currentTime;
    private final TextView totalTime;
    private String source;
    private Mp3PlayListener listener;

    public Mp3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        play = new Button(context);
        play.setText("播放");
        play.setOnClickListener(this);
        // The horizontal style gives a bar, not a spinner; with max 100 a caller scaling by
        // getProgressMax passes 25 for 30 s played of 120 s.
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        currentTime = new TextView(context);
        currentTime.setText("00:00");
        totalTime = new TextView(context);
        totalTime.setText("00:00");
        addView(play);
        addView(currentTime);
        // Width 0 with weight 1 makes the bar take the width left between the two time labels.
        addView(progress, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(totalTime);
    }

    public void setMp3Source(String source) {
        this.source = source;
    }

    public void setOnMp3PlayListener(Mp3PlayListener listener) {
        this.listener = listener;
    }

    public int getProgressMax() {
        return progress.getMax();
    }

    public void setProgress(int value) {
        progress.setProgress(value);
    }

    public void setCurrentTime(String time) {
        currentTime.setText(time);
    }

    public void setTotalTime(String time) {
        totalTime.setText(time);
    }

    /** Stopped: the button offers to play. */
    public void showStopped() {
        play.setText("播放");
    }

    /** Playing. */
    public void showPlaying() {
        play.setText("播放中");
    }

    @Override
    public void onClick(View v) {
        // With no listener a press does nothing; source is null until setMp3Source is called.
        if (listener != null) listener.onPlayRequest(this, source);
    }
}
