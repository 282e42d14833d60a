package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/**
 * "Update" in the prompt that the market resource was published again: takes the new version.
 */
class ShiTiConfirmListener implements DialogInterface.OnClickListener {

    private final MyShiTiContentFragment fragment;

    ShiTiConfirmListener(MyShiTiContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.fetchData(fragment.myResourceId, "update", null);
    }
}
