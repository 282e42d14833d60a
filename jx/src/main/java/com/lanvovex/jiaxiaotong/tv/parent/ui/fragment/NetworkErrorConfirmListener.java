/*
 * Opens the system wireless settings screen from the fragment's activity. This listener itself
 * neither finishes the activity nor dismisses the dialog.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/** No network, confirmed: the network settings open. */
class NetworkErrorConfirmListener implements DialogInterface.OnClickListener {
    private final LiveAgoraFragment fragment;

    NetworkErrorConfirmListener(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
    }
}
