package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/** The camera failed to open: the lesson goes on without it. */
class CameraOpenFailedListener implements DialogInterface.OnClickListener {
    CameraOpenFailedListener(LiveAgoraFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
