/*
 * Builds LiveDetailPresenter instances for Dagger. Each get call takes an ApiService from
 * apiProvider and constructs the presenter with it. It then runs membersInjector on the new
 * instance, so field injection always follows construction. The static create method is the entry
 * point that wires both dependencies.
 */
package com.talretix.tv.data.live;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveDetailPresenter_Factory implements Factory {
    private final MembersInjector<LiveDetailPresenter> membersInjector;
    private final Provider<ApiService> apiProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public LiveDetailPresenter_Factory(
            MembersInjector<LiveDetailPresenter> membersInjector,
            Provider<ApiService> apiProvider) {
        // These null checks run only when the JVM has assertions enabled. Otherwise a null
        // dependency surfaces later, inside newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public LiveDetailPresenter newInstance() {
        LiveDetailPresenter instance = new LiveDetailPresenter(apiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<LiveDetailPresenter> create(
            MembersInjector<LiveDetailPresenter>  membersInjector,
            Provider<ApiService> apiProvider) {
        return new LiveDetailPresenter_Factory(membersInjector, apiProvider);
    }
}
