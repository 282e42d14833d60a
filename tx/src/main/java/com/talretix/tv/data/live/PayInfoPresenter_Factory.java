/*
 * Builds PayInfoPresenter instances for Dagger. Each get call constructs the presenter with an
 * ApiService from apiProvider and then applies membersInjector to it, so injected fields are set
 * after the constructor has run.
 */
package com.talretix.tv.data.live;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayInfoPresenter_Factory implements Factory {
    private final MembersInjector<PayInfoPresenter> membersInjector;
    private final Provider<ApiService> apiProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public PayInfoPresenter_Factory(MembersInjector<PayInfoPresenter> membersInjector,
            Provider<ApiService> apiProvider ) {
        // These null checks depend on assertions being enabled. Without them, a null dependency
        // fails later, in newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public PayInfoPresenter newInstance() {
        PayInfoPresenter instance = new PayInfoPresenter(apiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<PayInfoPresenter> create(MembersInjector<PayInfoPresenter>  membersInjector, Provider<ApiService> apiProvider) {
        return new PayInfoPresenter_Factory(membersInjector, apiProvider);
    }
}
