package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/**
 * "Cancel" in the prompt that the market resource was published again: keeps this version.
 */
class CancelUpdateListener implements DialogInterface.OnClickListener {

    CancelUpdateListener(MyShiPinResourceContentFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
