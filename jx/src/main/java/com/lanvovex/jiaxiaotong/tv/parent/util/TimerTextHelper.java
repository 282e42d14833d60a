/*
 * A Runnable posted to a Handler on the creating thread's looper writes the count and posts itself
 * again a second later; stop() removes it and zeroes the count. start() calls stop() first, so two
 * ticks never run at once.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.os.Handler;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts the seconds since start() in a text view ("mm:ss"), until stop().
 */
public class TimerTextHelper {
    private final TextView textView;
    private final Handler handler = new Handler();
    private int seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Minutes and seconds, two digits each, e.g. 125 seconds shows "02:05".
            textView.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
            seconds++;
            handler.postDelayed(this, 1000);
        }
    };

    public TimerTextHelper(TextView textView) {
        this.textView = textView;
    }

    public void start() {
        stop();
        tick.run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
        seconds = 0;
    }
}
