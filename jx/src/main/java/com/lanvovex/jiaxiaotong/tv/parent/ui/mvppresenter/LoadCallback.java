package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity;

import java.util.List;

/**
 * Hears the search history entries that ActivityPresenter.loadResources found.
 */
public interface LoadCallback {
    void onLoaded(List<SearchHistoryEntity> entries);
}
