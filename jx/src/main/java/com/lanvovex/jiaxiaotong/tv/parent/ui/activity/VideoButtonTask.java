/*
 * When run, sets the live room's video button enabled or disabled to the value fixed at
 * construction.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** Turns the video button on or off. */
class VideoButtonTask implements Runnable {
    private final LiveRoomActivity activity;
    /**
     * true enables the button, false disables it.
     */
    private final boolean enable;

    VideoButtonTask(LiveRoomActivity activity, boolean enable) {
        this.activity = activity;
        this.enable = enable;
    }

    @Override
    public void run() {
        activity.videoButton.setEnabled(enable);
    }
}
