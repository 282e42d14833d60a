/*
 * Builds OrderPresenter instances for Dagger. get calls newInstance, which constructs the
 * presenter with an ApiService from apiProvider and then runs membersInjector on the new object
 * before returning it.
 */
package com.talretix.tv.data.live;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory {
    private final MembersInjector<OrderPresenter> membersInjector;
    private final Provider<ApiService> apiProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public OrderPresenter_Factory(
            MembersInjector<OrderPresenter> membersInjector,
            Provider<ApiService> apiProvider ) {
        // These asserts are skipped unless assertions are enabled. In that case a null dependency
        // is only noticed when newInstance uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public OrderPresenter newInstance() {
        OrderPresenter instance = new OrderPresenter(apiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<OrderPresenter> create(MembersInjector<OrderPresenter>  membersInjector,
            Provider<ApiService> apiProvider) {
        return new OrderPresenter_Factory(membersInjector, apiProvider);
    }
}
