package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/** No network when the room opens: the room closes. */
class NoNetworkListener implements DialogInterface.OnClickListener {
    private final LiveAgoraFragment fragment;

    NoNetworkListener(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activity.finish();
    }
}
