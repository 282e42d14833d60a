package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResourceSearchView;

import java.util.Map;

import rx.Observable;

/**
 * Searches the market's resources (a channel's or category's, when pinDaoId or leiMuId are put) by
 * a title or its first letters (souSuo), a page at a time.
 */
public class ResourceSearchPresenter extends PagedSearchPresenter<ResourceResult> {

    private final ResourceSearchView view;

    public ResourceSearchPresenter(ResourceSearchView view, int pageSize) {
        super("souSuo", ResourceResult.class, pageSize);
        this.view = view;
    }

    @Override
    Observable<JSONObject> call(Map<String, Object> fields) {
        return TalretixApplication.getInstance().getDataManager().getMarketResources(fields);
    }

    @Override
    void onPage(ResourceResult result) {
        view.onResourceResult(result);
    }

    @Override
    void onFailed(String message) {
        view.onLoadErrorMessage(null, message);
    }

    @Override
    void onFailed(Throwable e) {
        view.onLoadError(e);
    }
}
