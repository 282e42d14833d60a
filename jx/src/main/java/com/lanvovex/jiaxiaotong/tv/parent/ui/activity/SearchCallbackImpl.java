/*
 * Receives search outcomes for PinDaoZiyuanSearchActivity and refreshes its shared results list,
 * adapter and empty view; an error only raises a toast.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoHuiYuanXiangQingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.SearchCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

/**
 * Shows PinDaoZiyuanSearchActivity's matches for the typed query, or its empty view.
 */
class SearchCallbackImpl implements SearchCallback {
    private final PinDaoZiyuanSearchActivity activity;

    SearchCallbackImpl(PinDaoZiyuanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResult(PinDaoHuiYuanXiangQingResult result) {
        // A result that arrives after the activity has left search mode is dropped, so it cannot
        // overwrite the list now shown.
        if (!activity.searching) return;
        activity.results.clear();
        // A failed response or a null list leaves results empty, so the empty view shows instead
        // of stale matches.
        if (result.isSucceed() && result.getList() != null) activity.results.addAll(result.getList());
        activity.resultAdapter.notifyDataSetChanged();
        // Visibility is chosen after the refresh, and zero results shows the empty view.
        activity.empty.setVisibility(activity.results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSearchError(Throwable e) {
        ToastUtil.show(activity, e.getMessage());
    }
}
