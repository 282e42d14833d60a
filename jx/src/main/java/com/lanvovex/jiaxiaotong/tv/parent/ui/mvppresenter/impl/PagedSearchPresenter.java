package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * A search by a title or its first letters, a page at a time: dangQianYeMa is the page to load
 * next, and each page loaded moves it on. A new search drops the one still running. Subclasses name
 * the call, and hand a page or a failure to their view.
 */
public abstract class PagedSearchPresenter<T extends BaseResult> {

    private final String keywordField;
    private final Class<T> type;
    private final int pageSize;
    private final Map<String, Object> params = new HashMap<>();
    private Subscription request;

    PagedSearchPresenter(String keywordField, Class<T> type, int pageSize) {
        this.keywordField = keywordField;
        this.type = type;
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
        fields.put(keywordField, keyword);
        fields.put("yongHuId", LoginUtil.getUserId(TalretixApplication.getInstance()));
        fields.put("comeFrom", "shadowClass");
        request = BalancePresenter.deliver(call(fields), new ResultCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject res) {
                T result = res.toJavaObject(type);
                if (!result.isSucceed()) {
                    onFailed(result.getMessage());
                    return;
                }
                result.setPresenterInfo(pageInfo(page, pageSize, res));
                params.put("dangQianYeMa", page + 1);
                onPage(result);
            }

            @Override
            public void onError(Throwable e) {
                onFailed(e);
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

    abstract Observable<JSONObject> call(Map<String, Object> fields);

    abstract void onPage(T result);

    /** The server refused the search with its message. */
    abstract void onFailed(String message);

    /** The search's request failed. */
    abstract void onFailed(Throwable e);
}
