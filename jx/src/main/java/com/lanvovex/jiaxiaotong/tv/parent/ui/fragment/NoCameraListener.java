package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/** No camera found: the lesson goes on without it. */
class NoCameraListener implements DialogInterface.OnClickListener {
    NoCameraListener(LiveAgoraFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
