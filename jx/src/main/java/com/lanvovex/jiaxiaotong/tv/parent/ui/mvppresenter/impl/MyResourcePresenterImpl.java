package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mode.GengXinWoDeZiYuanResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.MyResourcePresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.MyResourceView;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Updates one of the user's resources from the market resource it was taken from.
 */
public class MyResourcePresenterImpl implements MyResourcePresenter {

    private final MyResourceView view;

    public MyResourcePresenterImpl(MyResourceView view) {
        this.view = view;
    }

    @Override
    public void fetchData(String id, String action_type, String action_remark) {
        view.showLoading(true);
        TalretixApplication.getInstance().getDataManager()
                .updateMyResource(LoginUtil.getUserId(TalretixApplication.getInstance()), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject res) {
                        view.hideLoading();
                        view.showUpdateResult(res.toJavaObject(GengXinWoDeZiYuanResult.class));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.hideLoading();
                        view.showFailure(e);
                    }
                });
    }
}
