/*
 * Builds LivingNumPresenter instances for Dagger. Each get call pulls an ApiService from
 * apiProvider, constructs the presenter, then runs membersInjector on it. Field injection
 * therefore sees a fully constructed object.
 */
package com.talretix.tv.data.live;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivingNumPresenter_Factory implements Factory {
    private final MembersInjector<LivingNumPresenter> membersInjector;
    private final Provider<ApiService> apiProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public LivingNumPresenter_Factory(
            MembersInjector<LivingNumPresenter> membersInjector,
            Provider<ApiService> apiProvider ) {
        // These null checks only run with assertions enabled. Otherwise a null membersInjector or
        // apiProvider fails on first use in newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public LivingNumPresenter newInstance() {
        LivingNumPresenter instance = new LivingNumPresenter(apiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<LivingNumPresenter> create(MembersInjector<LivingNumPresenter>  membersInjector,
            Provider<ApiService> apiProvider) {
        return new LivingNumPresenter_Factory(membersInjector, apiProvider);
    }
}
