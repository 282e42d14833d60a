package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.widget.TextView;

/** The live room's hand-up clock: TimerTextHelper's count, which cancel() also ends. */
public class TimerHelper extends TimerTextHelper {

    public TimerHelper(TextView textView) {
        super(textView);
    }

    public void cancel() {
        stop();
    }
}
