package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.Handler;
import android.os.Looper;

/** The live room's main-thread handler: its delayed checks run here and go with the room. */
class LiveHandler extends Handler {

    LiveHandler(LiveAgoraFragment fragment) {
        super(Looper.getMainLooper());
    }
}
