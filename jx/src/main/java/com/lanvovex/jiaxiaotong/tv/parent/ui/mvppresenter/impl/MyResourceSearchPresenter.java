package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.MyResourceSearchView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * Searches the user's own resources by a title or its first letters (guanJianZi), a page at a
 * time: dangQianYeMa is the page to load next, and each page loaded moves it on. A new search
 * drops the one still running.
 */
public class MyResourceSearchPresenter {

    private final MyResourceSearchView view;
    private final int pageSize;
    private final Map<String, Object> params = new HashMap<>();
    private Subscription request;

    public MyResourceSearchPresenter(MyResourceSearchView view, int pageSize) {
        this.view = view;
        this.pageSize = pageSize;
        params.put("dangQianYeMa", 1);
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    public void search(String keyword) {
        if (request != null) request.unsubscribe();
        final int page = (Integer) params.get("dangQianYeMa");
        Map<String, Object> fields = new HashMap<>(params);
        fields.put("guanJianZi", keyword);
        fields.put("yongHuId", LoginUtil.getUserId(TalretixApplication.getInstance()));
        fields.put("comeFrom", "shadowClass");
        request = BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager().getMyResources(fields),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        MyResourceResult result = res.toJavaObject(MyResourceResult.class);
                        if (!result.isSucceed()) {
                            view.onLoadErrorMessage(null, result.getMessage());
                            return;
                        }
                        result.setPresenterInfo(ResourceSearchPresenter.pageInfo(page, pageSize, res));
                        params.put("dangQianYeMa", page + 1);
                        view.onMyResourceResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadError(e);
                    }
                });
    }
}
