package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A voice answer's play state as a word: paused, stopped, playing or loading.
 */
public class AudioView extends TextView {

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showStopped();
    }

    public void showPaused() {
        setText("已暂停");
    }

    public void showStopped() {
        setText("播放");
    }

    public void showPlaying() {
        setText("播放中");
    }

    public void showLoading() {
        setText("加载中");
    }
}
