package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/** The connection was lost: the notice closes, the engine reconnects. */
class ConnectionStateListener implements DialogInterface.OnClickListener {
    ConnectionStateListener(LiveAgoraFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
