/*
 * Loads a channel's page for the user. load asks the data manager for the channel's details with a
 * page of its resources, parses the answer and stamps it with the pinDaoId asked for. loadPage and
 * search share one request slot, so starting either drops whichever request is still running, and
 * only the latest answer reaches its callback. loadPage hands the result straight to a
 * ResultCallback, while search adapts it to a SearchCallback.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoHuiYuanXiangQingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.SearchCallback;

import rx.Observable;
import rx.Subscription;

/**
 * A channel's page for the user: its membership state and prices with a page of its resources,
 * optionally those matching a keyword.
 */
public class ResultSearchPresenter {

    /**
     * The running request shared by loadPage and search. It is null until the first call and is
     * kept so the next call can unsubscribe it.
     */
    private Subscription request;

    /** Page pageNo (from 1) of pageSize resources; keyword null for all of them. */
    public void loadPage(String userId, final String pinDaoId, int pageNo, int pageSize, String keyword,
                         final ResultCallback<PinDaoHuiYuanXiangQingResult> callback) {
        // Unsubscribing first means an older page can no longer arrive after the newer request
        // starts.
        if (request != null) request.unsubscribe();
        request = BalancePresenter.deliver(load(userId, pinDaoId, pageNo, pageSize, keyword), callback);
    }

    /** The resources of the channel whose titles (or title initials) match the query. */
    public void search(String userId, String pinDaoId, int pageNo, int pageSize, String query, final SearchCallback callback) {
        if (request != null) request.unsubscribe();
        // Uses the same load as loadPage; only the callback differs, and it passes the parsed
        // result or the error on unchanged.
        request = BalancePresenter.deliver(load(userId, pinDaoId, pageNo, pageSize, query),
                new ResultCallback<PinDaoHuiYuanXiangQingResult>() {
                    @Override
                    public void onResult(PinDaoHuiYuanXiangQingResult result) {
                        callback.onSearchResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onSearchError(e);
                    }
                });
    }

    private Observable<PinDaoHuiYuanXiangQingResult> load(String userId, final String pinDaoId, int pageNo, int pageSize, String keyword) {
        return TalretixApplication.getInstance().getDataManager()
                .getPinDaoDetail(userId, pinDaoId, pageNo, pageSize, keyword)
                .map(new rx.functions.Func1<JSONObject, PinDaoHuiYuanXiangQingResult>() {
                    @Override
                    public PinDaoHuiYuanXiangQingResult call(JSONObject res) {
                        PinDaoHuiYuanXiangQingResult result = res.toJavaObject(PinDaoHuiYuanXiangQingResult.class);
                        // The id comes from the argument rather than the answer, so the result
                        // always names the channel that was asked for.
                        result.setPinDaoId(pinDaoId);
                        return result;
                    }
                });
    }
}
