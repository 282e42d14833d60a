/*
 * Loads the user's own resources one page at a time under filters kept in one params map. The
 * constructor seeds dangQianYeMa with 1, and putParam adds or replaces filters. Each
 * loadMyResources call copies params, adds the user id and the page size, and hands the request to
 * BalancePresenter.deliver. Only a succeeded answer moves dangQianYeMa on, so after a refused or
 * failed page the next call asks for the same page again.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.SubscriptionHolder;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.repository.DataRepository;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.MyResourceView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.PageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages through the user's own resources under the filters put (dangQianYeMa is the page to load
 * next; each page loaded moves it on).
 */
public class MyResourcePresenter {

    private final MyResourceView view;
    private final DataRepository repository;
    /**
     * Shared by every call: the filters from putParam plus the page cursor. Only a succeeded
     * answer advances the cursor.
     */
    private final Map<String, Object> params = new HashMap<>();

    public MyResourcePresenter(MyResourceView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        params.put("dangQianYeMa", 1);
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    public SubscriptionHolder<MyResourceResult> loadMyResources() {
        // dangQianYeMa must hold an Integer, or the cast throws. The page is captured here, so the
        // answer records and advances from the page it asked for.
        final int page = (Integer) params.get("dangQianYeMa");
        // The copy keeps the user id and page size out of params. Any putParam of those same keys
        // is overridden here.
        Map<String, Object> fields = new HashMap<>(params);
        fields.put("yongHuId", LoginUtil.getUserId(TalretixApplication.getInstance()));
        fields.put("meiYeShuLiang", PageUtils.PAGE_SIZE);
        return new SubscriptionHolder<>(BalancePresenter.deliver(repository.getMyResources(fields),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        MyResourceResult result = res.toJavaObject(MyResourceResult.class);
                        if (!result.isSucceed()) {
                            view.onFailureMessage(null, result.getMessage());
                            return;
                        }
                        // Example: page 3 with ziYuanYeShu 5 records current page 3, not first,
                        // and 5 pages in all; dangQianYeMa then becomes 4.
                        result.setPresenterInfo(PagedSearchPresenter.pageInfo(page, PageUtils.PAGE_SIZE, res));
                        params.put("dangQianYeMa", page + 1);
                        view.showMyResources(result);
                        view.onRequestCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailure(e);
                    }
                }));
    }
}
