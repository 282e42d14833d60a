package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.DialogInterface;

/** The "removed from the room" notice closed: the room closes. */
class KickedDismissTask implements DialogInterface.OnDismissListener {
    private final LiveRoomActivity activity;

    KickedDismissTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
