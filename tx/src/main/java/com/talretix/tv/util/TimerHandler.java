/*
 * Counts elapsed time in whole seconds on a weakly held TextView. start posts message 1. Each
 * handling adds 1000 ms, updates the text through DateUtils.formatDuration and reposts itself a
 * second later. stop only raises a flag that the next tick acts on.
 */
package com.talretix.tv.util;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

/**
 * 每秒在TextView上刷新已计时长
 */
public class TimerHandler extends WeakRefHandler<TextView> {

    private boolean stopped = false;
    private boolean paused = false;
    private long elapsedMillis;

    public TimerHandler(TextView view) {
        super(view);
    }

    public void start() {
        final TextView tv = get();
        if (tv != null) {
            elapsedMillis = 0;
        }
        stopped = paused = false;
        sendEmptyMessage(1);
    }

    @Override
    public void handleMessage(Message msg) {
        final TextView tv = get();
        if (tv != null) {
            if (msg.what == 1) {
                if (!paused) {
                    elapsedMillis += 1000;
                    tv.setText(DateUtils.formatDuration(elapsedMillis));
                    sendEmptyMessageDelayed(1, 1000);
                }
                // This runs after the repost, so removing all messages cancels the tick just
                // queued; the text gets one last update after stop.
                if (stopped) {
                    removeCallbacksAndMessages(null);
                }
            } else if (msg.what == 2) {
                tv.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void stop() {
        stopped = true;
    }
}
