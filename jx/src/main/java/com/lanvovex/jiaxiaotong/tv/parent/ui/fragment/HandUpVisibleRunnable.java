package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** Turns the hand-up button on or off (off while the room is paused). */
class HandUpVisibleRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final boolean visible;

    HandUpVisibleRunnable(LiveAgoraFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        fragment.handUpButton.setEnabled(visible);
    }
}
