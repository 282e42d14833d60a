/*
 * Builds LiveListPresenter instances for Dagger. get delegates to newInstance, which constructs
 * the presenter with an ApiService from apiProvider and then hands it to membersInjector for field
 * injection. Each call yields a new presenter with pageIndex starting at 1.
 */
package com.talretix.tv.data.live;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveListPresenter_Factory implements Factory {
    private final MembersInjector<LiveListPresenter> membersInjector;
    private final Provider<ApiService> apiProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public LiveListPresenter_Factory(
            MembersInjector<LiveListPresenter> membersInjector,
            Provider<ApiService> apiProvider ) {
        // These asserts only take effect with assertions enabled. Without them, a null argument is
        // stored and fails later, inside newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public LiveListPresenter newInstance() {
        LiveListPresenter instance = new LiveListPresenter(apiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<LiveListPresenter> create(MembersInjector<LiveListPresenter>  membersInjector,
            Provider<ApiService> apiProvider) {
        return new LiveListPresenter_Factory(membersInjector, apiProvider);
    }
}
