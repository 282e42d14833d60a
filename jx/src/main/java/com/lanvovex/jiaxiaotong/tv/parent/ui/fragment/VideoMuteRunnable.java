package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import io.agora.rtc.RtcEngine;

/** The teacher stopped or allowed this user's camera; it sends only on the microphone (tag 2). */
class VideoMuteRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final boolean muted;

    VideoMuteRunnable(LiveAgoraFragment fragment, boolean muted) {
        this.fragment = fragment;
        this.muted = muted;
    }

    @Override
    public void run() {
        RtcEngine engine = fragment.getRtcEngine2();
        if (engine != null) {
            engine.muteLocalVideoStream(muted || !Integer.valueOf(2).equals(fragment.handUpButton.getTag()));
        }
    }
}
