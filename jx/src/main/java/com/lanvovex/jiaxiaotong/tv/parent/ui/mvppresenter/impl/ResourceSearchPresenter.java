package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResourceSearchView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * Searches the market's resources (a channel's or category's, when pinDaoId or leiMuId are put) by
 * a title or its first letters, a page at a time: dangQianYeMa is the page to load next, and each
 * page loaded moves it on. A new search drops the one still running.
 */
public class ResourceSearchPresenter {

    private final ResourceSearchView view;
    private final int pageSize;
    private final Map<String, Object> params = new HashMap<>();
    private Subscription request;

    public ResourceSearchPresenter(ResourceSearchView view, int pageSize) {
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
        fields.put("souSuo", keyword);
        fields.put("yongHuId", LoginUtil.getUserId(TalretixApplication.getInstance()));
        fields.put("comeFrom", "shadowClass");
        request = BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager().getMarketResources(fields),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        ResourceResult result = res.toJavaObject(ResourceResult.class);
                        if (!result.isSucceed()) {
                            view.onLoadErrorMessage(null, result.getMessage());
                            return;
                        }
                        result.setPresenterInfo(pageInfo(page, pageSize, res));
                        params.put("dangQianYeMa", page + 1);
                        view.onResourceResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadError(e);
                    }
                });
    }

    /** The paging state of a loaded page; the answer's ziYuanYeShu is the number of pages. */
    static PresenterInfo pageInfo(int page, int pageSize, JSONObject res) {
        PresenterInfo info = new PresenterInfo();
        info.setFirst(page == 1);
        info.setCurrentPage(page);
        info.setRequestPageNum(page);
        info.setPageSize(pageSize);
        info.setTotalPage(Math.max(1, res.getIntValue("ziYuanYeShu")));
        return info;
    }
}
