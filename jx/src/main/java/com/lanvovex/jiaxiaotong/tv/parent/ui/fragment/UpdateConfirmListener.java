package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.DialogInterface;

/**
 * "Update" in the prompt that the market resource was published again: takes the new version.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {

    private final BaseMyResourceDetailFragment fragment;

    UpdateConfirmListener(BaseMyResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String id = fragment instanceof MyJiaoAnContentFragment ? ((MyJiaoAnContentFragment) fragment).resourceId
                : ((MyShiJuanContentFragment) fragment).wodeZiyuanId;
        fragment.fetchData(id, "update", null);
    }
}
