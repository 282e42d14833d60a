/*
 * Maps implementation classes onto the interfaces used elsewhere and builds the DataManager from
 * the http, database and preferences parts. The factory classes in this package call these
 * methods.
 */
package com.talretix.tv.di.module;

import com.talretix.tv.app.App;
import com.talretix.tv.model.DataManager;
import com.talretix.tv.model.db.RealmHelper;
import com.talretix.tv.model.db.RealmProvider;
import com.talretix.tv.model.http.ApiService;
import com.talretix.tv.model.http.ApiServiceImpl;
import com.talretix.tv.model.prefs.ImplPreferencesHelper;
import com.talretix.tv.model.prefs.PreferencesHelper;

import javax.inject.Singleton;

/**
 * Module = 模块
 利用Module将你的 Db ,http,prefs的 三个的实现逻辑提到外面，用时拿来。
 */
public class AppModule {

    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Singleton
    public App provideApp() {
        return app;
    }

    /**
     * Returns its argument unchanged. Its only effect is to expose an ApiServiceImpl under the
     * ApiService type; provideDbApi and providePrefs do the same for their types.
     */
    @Singleton
    public ApiService provideHttpApi(ApiServiceImpl http) {
        return http;
    }

    @Singleton
    public RealmProvider provideDbApi(RealmHelper db) {
        return db;
    }

    @Singleton
    public PreferencesHelper providePrefs(ImplPreferencesHelper prefs) {
        return prefs;
    }

    /**
     * Every call constructs a new DataManager. ModelFactory calls it with the results of the other
     * three mappings.
     */
    @Singleton
    public DataManager provideModel(ApiService http, RealmProvider db,
                                    PreferencesHelper prefs) {
        return new DataManager(http, db, prefs);
    }

}
