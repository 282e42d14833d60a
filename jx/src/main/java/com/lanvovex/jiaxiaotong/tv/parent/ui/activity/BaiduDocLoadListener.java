package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.baidu.bdocreader.BDocView;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

/**
 * BaiduDocActivity's document load states: the spinner goes once the document shows; a failed load
 * is told and closes the viewer.
 */
class BaiduDocLoadListener implements BDocView.OnDocLoadStateListener {

    private final BaiduDocActivity activity;

    BaiduDocLoadListener(BaiduDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDocLoadComplete() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDocLoadFailed(String errorDesc) {
        activity.progressBar.setVisibility(View.GONE);
        ToastUtil.show(activity, errorDesc);
        activity.finish();
    }

    @Override
    public void onCurrentPageChanged(int currentPage) {
    }
}
