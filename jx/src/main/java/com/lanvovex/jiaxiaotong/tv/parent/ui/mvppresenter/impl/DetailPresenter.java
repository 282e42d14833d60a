/*
 * Serves two kinds of screen, chosen by the constructor: a resource-detail screen, which
 * loadDetail fills, and a comment list, which loadPinLun fills page by page. Each request goes
 * through BalancePresenter.deliver, and each JSON answer is turned into its result type with
 * fastjson on the main thread. Only the view field set by the constructor is non-null, so each
 * load method needs its matching constructor.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PingLunResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ShiChangZiYuanXiangQingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PinLunView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.ResourceDetailView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;

/**
 * Loads a market resource's details (for ResourceDetailView) or its comments page by page (for
 * PinLunView).
 */
public class DetailPresenter {

    private static final int PAGE_SIZE = 20;

    private ResourceDetailView detailView;
    private PinLunView pinLunView;
    /**
     * Last comment page that came back non-empty, 0 before any; it is not reset when a different
     * shiChangZiYuanId is loaded.
     */
    private int page;

    public DetailPresenter(ResourceDetailView view) {
        detailView = view;
    }

    public DetailPresenter(PinLunView view) {
        pinLunView = view;
    }

    public void loadDetail(String userId, String shiChangZiYuanId) {
        detailView.showLoading(true);
        BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager().getMarketDetail(userId, shiChangZiYuanId),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        detailView.showLoading(false);
                        detailView.onDetailResult(res.toJavaObject(ShiChangZiYuanXiangQingResult.class));
                    }

                    @Override
                    public void onError(Throwable error) {
                        detailView.showLoading(false);
                        detailView.showError(error);
                    }
                });
    }

    /** The next page of the comments (the first on the first call). */
    public void loadPinLun(String shiChangZiYuanId) {
        // Example: with page 0 this asks for page 1; a non-empty answer sets page to 1, so the
        // next call asks for 2; if page 2 comes back empty, page stays 1 and a later call asks for
        // 2 again. A failure also leaves page unchanged.
        final int requested = page + 1;
        BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager().getMarketComments(shiChangZiYuanId, requested, PAGE_SIZE),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        PingLunResult result = res.toJavaObject(PingLunResult.class);
                        // The paging info is built from the requested number and PAGE_SIZE, not
                        // read from the answer; isFirst is true only for page 1.
                        PresenterInfo info = new PresenterInfo();
                        info.setFirst(requested == 1);
                        info.setCurrentPage(requested);
                        info.setPageSize(PAGE_SIZE);
                        result.setPresenterInfo(info);
                        // A missing list becomes an empty one, so the check below and the view
                        // never receive null.
                        if (result.getList() == null) result.setList(new java.util.ArrayList<PingLunResult.PingLunEntity>());
                        if (!result.getList().isEmpty()) page = requested;
                        pinLunView.onPinLunResult(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        pinLunView.onLoadError(error);
                    }
                });
    }
}
