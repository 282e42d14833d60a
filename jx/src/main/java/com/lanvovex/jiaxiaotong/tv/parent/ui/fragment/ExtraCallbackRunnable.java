package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

/** Hands an engine event (onExtraCallback) to the fragment on the main thread. */
class ExtraCallbackRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final int type;
    private final Object[] data;

    ExtraCallbackRunnable(LiveAgoraFragment fragment, int type, Object[] data) {
        this.fragment = fragment;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.handleExtraCallback(type, data);
    }
}
