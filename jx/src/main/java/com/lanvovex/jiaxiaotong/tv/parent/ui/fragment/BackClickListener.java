package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/** The back button: leaves the room as the back key does. */
class BackClickListener implements View.OnClickListener {
    private final LiveAgoraFragment fragment;

    BackClickListener(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
