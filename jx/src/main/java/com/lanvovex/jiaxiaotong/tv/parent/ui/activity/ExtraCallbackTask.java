package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

/** Hands an engine event to the room on the main thread. */
class ExtraCallbackTask implements Runnable {
    private final LiveRoomActivity activity;
    private final int type;
    private final Object[] data;

    ExtraCallbackTask(LiveRoomActivity activity, int type, Object[] data) {
        this.activity = activity;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        activity.dispatchEvent(type, data);
    }
}
