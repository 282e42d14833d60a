/*
 * Asks the data manager to update one of the user's resources by its id, with the user id from
 * LoginUtil. The view shows a loading state for the span of the request, then gets either the
 * answer parsed as GengXinWoDeZiYuanResult or the error.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mode.GengXinWoDeZiYuanResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.MyResourcePresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.MyResourceView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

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
        // Both callbacks call hideLoading first, so the loading state opened here closes on
        // success and on failure. The answer is passed on with no succeeded check, so the view
        // must read its code itself.
        view.showLoading(true);
        BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager()
                        .updateMyResource(LoginUtil.getUserId(TalretixApplication.getInstance()), id),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        view.hideLoading();
                        view.showUpdateResult(res.toJavaObject(GengXinWoDeZiYuanResult.class));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.showFailure(e);
                    }
                });
    }
}
