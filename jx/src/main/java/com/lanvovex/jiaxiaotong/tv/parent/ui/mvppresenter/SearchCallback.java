package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoHuiYuanXiangQingResult;

/**
 * Hears the answer of ResultSearchPresenter.search: the channel's page of matching resources.
 */
public interface SearchCallback {
    void onSearchResult(PinDaoHuiYuanXiangQingResult result);

    void onSearchError(Throwable e);
}
