/*
 * Loads two lists from the data manager for the channel screens. The PinDaoView constructor serves
 * loadPinDaoList, which fetches the channel list. The PinDaoLeiMuView constructors serve
 * loadPinDaoLeiMu, which fetches a channel's categories page by page and works out paging state
 * from the category count. Each presenter is built for one of the two views, and only the matching
 * load method has a view to report to.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.repository.DataRepository;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LoadingView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PinDaoLeiMuView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;

import java.util.HashMap;

import rx.Subscription;

/**
 * Loads the channels for the channel list, and a channel's categories page by page.
 */
public class PinDaoPresenter {

    private final PinDaoView view;
    private final DataRepository repository;
    private PinDaoLeiMuView leiMuView;
    /**
     * Categories per page: 10 unless the two-argument constructor sets it. loadPinDaoList takes
     * its own size instead.
     */
    private int pageSize = 10;

    public PinDaoPresenter(PinDaoView view) {
        this.view = view;
        this.repository = TalretixApplication.getInstance().getDataManager();
    }

    public PinDaoPresenter(PinDaoLeiMuView leiMuView) {
        // The cast picks the PinDaoView constructor, which sets the repository; view stays null
        // for this presenter.
        this((PinDaoView) null);
        this.leiMuView = leiMuView;
    }

    public PinDaoPresenter(PinDaoLeiMuView leiMuView, int pageSize) {
        this(leiMuView);
        this.pageSize = pageSize;
    }

    /** Page (from 1) of the categories of params' pinDaoId; the result carries its paging state. */
    public Subscription loadPinDaoLeiMu(HashMap<String, Object> params, final int page) {
        // Writes into the caller's map, so the page and size stay in it after the call.
        params.put("dangQianYeMa", page);
        params.put("meiYeShuLiang", pageSize);
        // Both callbacks turn loading off before anything else reaches the view.
        leiMuView.setLoading(true);
        return BalancePresenter.deliver(repository.getPinDaoLeiMu(params),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        leiMuView.setLoading(false);
                        PinDaoLeiMuResult result = res.toJavaObject(PinDaoLeiMuResult.class);
                        if (!result.isSucceed()) {
                            leiMuView.onError(null, result.getMessage());
                            return;
                        }
                        PresenterInfo info = new PresenterInfo();
                        info.setRequestPageNum(page);
                        info.setCurrentPage(page);
                        info.setPageSize(pageSize);
                        // Ceiling division: 23 categories at 10 a page gives (23 + 9) / 10 = 3
                        // pages. 0 categories gives 0 pages, since no floor of 1 is applied here.
                        info.setTotalPage((result.getLeiMuShu() + pageSize - 1) / pageSize);
                        result.setPresenterInfo(info);
                        leiMuView.onDataLoaded(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        leiMuView.setLoading(false);
                        leiMuView.onError(e, e.getMessage());
                    }
                });
    }

    public void loadPinDaoList(int page, int size) {
        // Shows loading only when the view also implements LoadingView; other views get no loading
        // calls.
        showLoading(true);
        BalancePresenter.deliver(repository.getPinDaoList(page, size),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        showLoading(false);
                        PinDaoResult result = res.toJavaObject(PinDaoResult.class);
                        // A refused answer goes to onError with no throwable and the server's
                        // message.
                        if (result.isSucceed()) {
                            view.onPinDaoListLoaded(result);
                        } else {
                            view.onError(null, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoading(false);
                        view.onError(e, e.getMessage());
                    }
                });
    }

    private void showLoading(boolean show) {
        if (view instanceof LoadingView) {
            ((LoadingView) view).showLoading(show);
        }
    }
}
