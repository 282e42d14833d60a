package com.lanvovex.jiaxiaotong.tv.parent.data.repository;

import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;

/**
 * Makes the application's repositories over its API service, reporting to the application.
 */
public final class DataRepositoryFactory {

    private DataRepositoryFactory() {
    }

    public static DataRepository create(TalretixApplication application) {
        return createOfType(RepositoryType.DEFAULT, application);
    }

    public static DataRepository createOfType(RepositoryType type, TalretixApplication application) {
        return new DataRepository(application.getApiService(), application);
    }
}
