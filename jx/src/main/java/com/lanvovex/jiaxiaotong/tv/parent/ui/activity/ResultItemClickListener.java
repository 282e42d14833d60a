/*
 * Handles OK on one search result. It reads the resource at the clicked position from the
 * activity's results list. Only while the activity is in search mode, it records that resource in
 * the search history. It then always opens the resource detail screen, passing the resource and
 * its market id as extras.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

/**
 * OK on a result of PinDaoZiyuanSearchActivity: a match goes into the search history, and the
 * resource's details open.
 */
class ResultItemClickListener implements OnItemClickListener {
    private final PinDaoZiyuanSearchActivity activity;

    ResultItemClickListener(PinDaoZiyuanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the activity's results list directly, so the adapter must show that
        // same list in the same order, and the cast expects only resource entities in it.
        ResourceResult.ResourceEntity resource = (ResourceResult.ResourceEntity) activity.results.get(position);
        // Outside search mode the click still opens the details but leaves the history untouched.
        if (activity.searching) {
            SearchHistoryEntity entry = new SearchHistoryEntity(resource.getShiChangZiYuanId(), resource.getZiYuanBiaoTi());
            entry.copy(resource);
            // The entry carries the logged-in user and the current search type, both read at click
            // time.
            entry.setUserId(LoginUtil.getUserId(activity));
            entry.setSearchType(activity.searchType.getValue());
            activity.typePresenter.saveSearchHistory(entry);
        }
        activity.startActivity(new Intent(activity, ResourcesMarketDetailActivity.class)
                .putExtra("args_resource_detail", resource)
                .putExtra("args_resource_shichang_ziyuan_id", resource.getShiChangZiYuanId()));
    }
}
