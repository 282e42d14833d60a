/*
 * Puts a loaded search-history list into LivingSearchHistoryFragment's list view. It shows the
 * empty placeholder when the list is empty or the load fails.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.LivingSearchHistoryAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;

import java.util.List;

/**
 * Shows the loaded search history in LivingSearchHistoryFragment's grid, or its empty placeholder.
 */
class HistoryLoadCallback implements ResultCallback<List<LivingResult.JiaZhangKeBiaoListBean>> {
    private final LivingSearchHistoryFragment fragment;

    HistoryLoadCallback(LivingSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<LivingResult.JiaZhangKeBiaoListBean> list) {
        // FragmentUnbinder sets this field to null, so a result that arrives after the views are
        // unbound is dropped.
        if (fragment.mRecycleviewHistory == null) return;
        // Each result replaces the adapter and its list instead of merging into the old one.
        fragment.historyAdapter = new LivingSearchHistoryAdapter(fragment, list);
        fragment.mRecycleviewHistory.setAdapter(fragment.historyAdapter);
        fragment.showEmptyState(list.isEmpty());
    }

    @Override
    public void onError(Throwable error) {
        if (fragment.mRecycleviewHistory != null) fragment.showEmptyState(true);
    }
}
