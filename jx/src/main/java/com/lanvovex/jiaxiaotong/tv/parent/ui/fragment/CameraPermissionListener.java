package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/** The camera may not be used: the lesson goes on without it. */
class CameraPermissionListener implements DialogInterface.OnClickListener {
    CameraPermissionListener(LiveAgoraFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
