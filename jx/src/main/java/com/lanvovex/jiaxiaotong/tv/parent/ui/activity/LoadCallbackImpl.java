package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LoadCallback;

import java.util.List;

/**
 * Shows PinDaoZiyuanSearchActivity's default list (while no query is typed): the channel
 * resources last opened from its search.
 */
class LoadCallbackImpl implements LoadCallback {
    private final PinDaoZiyuanSearchActivity activity;

    LoadCallbackImpl(PinDaoZiyuanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<SearchHistoryEntity> entries) {
        activity.results.clear();
        activity.results.addAll(entries);
        activity.resultAdapter.notifyDataSetChanged();
        activity.empty.setVisibility(View.GONE);
    }
}
