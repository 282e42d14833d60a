package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A voice answer's play state as a word: a() paused, b() stopped, c() playing, d() loading.
 */
public class AudioView extends TextView {

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b();
    }

    public void a() {
        setText("已暂停");
    }

    public void b() {
        setText("播放");
    }

    public void c() {
        setText("播放中");
    }

    public void d() {
        setText("加载中");
    }
}
