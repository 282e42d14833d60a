package com.lanvovex.jiaxiaotong.tv.parent.data;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.data.repository.DataRepository;
import com.lanvovex.jiaxiaotong.tv.parent.data.store.UserDataStore;

import rx.Observable;

/**
 * The application's data: the stored user data and the server repository.
 */
public class DataManager {

    private final UserDataStore dataStore;
    private final DataRepository repository;

    public DataManager(UserDataStore dataStore, DataRepository repository) {
        this.dataStore = dataStore;
        this.repository = repository;
    }

    public DataRepository getRepository() {
        return repository;
    }

    /** The lesson's resources, from the server. */
    public Observable<JSONObject> loadKeCiInfo(String userId, String erpDaKeBiaoKeCiUuid) {
        return repository.loadKeCiInfo(userId, erpDaKeBiaoKeCiUuid);
    }
}
