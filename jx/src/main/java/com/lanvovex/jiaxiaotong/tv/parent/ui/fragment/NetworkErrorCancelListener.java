/*
 * Finishes the hosting activity when the dialog's cancel button is pressed, whichever dialog or
 * button index reports the click.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/** No network, cancelled: the room closes. */
class NetworkErrorCancelListener implements DialogInterface.OnClickListener {
    private final LiveAgoraFragment fragment;

    NetworkErrorCancelListener(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activity.finish();
    }
}
