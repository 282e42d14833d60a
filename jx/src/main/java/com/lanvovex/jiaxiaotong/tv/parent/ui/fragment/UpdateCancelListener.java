package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/**
 * "Cancel" in the prompt that the market resource was published again: keeps this version.
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {

    UpdateCancelListener(BaseMyResourceDetailFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
