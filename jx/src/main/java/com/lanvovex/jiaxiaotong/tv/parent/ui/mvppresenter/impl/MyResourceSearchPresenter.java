/*
 * Binds the paged search in PagedSearchPresenter to the my-resources call. The base class builds
 * the fields, with the keyword under guanJianZi. This class routes each page to
 * onMyResourceResult, a server refusal to onLoadErrorMessage and a request error to onLoadError.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.MyResourceSearchView;

import java.util.Map;

import rx.Observable;

/** Searches the user's own resources by a title or its first letters (guanJianZi), a page at a time. */
public class MyResourceSearchPresenter extends PagedSearchPresenter<MyResourceResult> {

    private final MyResourceSearchView view;

    public MyResourceSearchPresenter(MyResourceSearchView view, int pageSize) {
        // The base class keeps pageSize only for the page info it records and does not add it to
        // the request fields. It is sent only if put with putParam.
        super("guanJianZi", MyResourceResult.class, pageSize);
        this.view = view;
    }

    @Override
    Observable<JSONObject> call(Map<String, Object> fields) {
        return TalretixApplication.getInstance().getDataManager().getMyResources(fields);
    }

    @Override
    void onPage(MyResourceResult result) {
        view.onMyResourceResult(result);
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
