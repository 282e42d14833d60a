package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/** The trial notice's button: the purchase notice for the lesson. */
class PreviewClickListener implements View.OnClickListener {
    private final LiveRoomActivity activity;

    PreviewClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBuyClick(v);
    }
}
