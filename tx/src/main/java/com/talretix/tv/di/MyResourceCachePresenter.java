/*
 * Serves a user's resource list from a local MyResourceDao instead of the network, and writes
 * single resources back to that same DAO. The DAO is created in the constructor from
 * App.getInstance(), so the App instance must exist before the presenter is built.
 */
package com.talretix.tv.di;

import android.support.annotation.NonNull;

import com.talretix.tv.app.App;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.contract.MyResourceContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.model.db.dao.MyResourceDao;

import java.util.List;

/**
 * 本地缓存版本，非网络请求版本
 */
public class MyResourceCachePresenter extends BasePresenter<MyResourceContract.View>
        implements MyResourceContract.Presenter {

    private ApiService apiService;
    MyResourceDao resourceCache;

    public MyResourceCachePresenter(ApiService apiService) {
        this.apiService = apiService;
        resourceCache = new MyResourceDao(App.getInstance());
    }

    @Override
    public void loadCachedResources(@NonNull String userId) {
        // Reads only from the local DAO; no network request is made. The query is keyed by the
        // requested userId.
        List<MyResource> myResources = resourceCache.queryByUserId(10,
                userId);
        // The query runs synchronously on the calling thread with no Rx scheduling, and its list
        // goes to the view as returned; the literal 10 above is passed to the DAO unchanged.
        view.onMyResources(myResources);
    }

    @Override
    public void saveResource(MyResource res) {
        // Writes through the same DAO instance that loadCachedResources reads from; the view is
        // not notified.
        resourceCache.saveResource(res);
    }
}
