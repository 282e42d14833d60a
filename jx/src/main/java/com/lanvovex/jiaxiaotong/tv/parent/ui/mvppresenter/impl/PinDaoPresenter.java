package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.repository.DataRepository;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LoadingView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the channels for the channel list.
 */
public class PinDaoPresenter {

    private final PinDaoView view;
    private final DataRepository repository;

    public PinDaoPresenter(PinDaoView view) {
        this.view = view;
        this.repository = TalretixApplication.getInstance().getDataManager();
    }

    public void loadPinDaoList(int page, int size) {
        showLoading(true);
        repository.getPinDaoList(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject res) {
                        showLoading(false);
                        PinDaoResult result = res.toJavaObject(PinDaoResult.class);
                        if (result.isSucceed()) {
                            view.onPinDaoListLoaded(result);
                        } else {
                            view.onError(null, result.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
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
