package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/**
 * "Cancel" in the prompt that the market resource was published again: keeps this version.
 */
class ShiTiCancelListener implements DialogInterface.OnClickListener {

    ShiTiCancelListener(MyShiTiContentFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
