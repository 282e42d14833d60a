/*
 * A dialog button handler that only dismisses the dialog; the fragment passed to it is not kept.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/** The unstable network notice closes. */
class UnstableNetworkListener implements DialogInterface.OnClickListener {
    UnstableNetworkListener(LiveAgoraFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
