/*
 * Builds a new PayPresenter on every get. It takes an ApiService from the provider for the
 * constructor, then lets the members injector fill the injectable fields. create wraps the two
 * arguments in a new factory.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PayPresenterFactory implements Factory<PayPresenter> {
    private final MembersInjector<PayPresenter> membersInjector;

    private final Provider<ApiService> repositoryProvider;

    public PayPresenterFactory(MembersInjector<PayPresenter> membersInjector, Provider<ApiService> repositoryProvider) {
        // These asserts check only when assertions are enabled; otherwise null arguments are
        // stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PayPresenter get() {
        return createInstance();
    }

    public PayPresenter createInstance() {
        PayPresenter instance = new PayPresenter(repositoryProvider.get());
        // Field injection runs after construction, so the constructor cannot rely on injected
        // fields.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<PayPresenter> create(
            MembersInjector<PayPresenter> membersInjector, Provider<ApiService> repositoryProvider) {
        return new PayPresenterFactory(membersInjector, repositoryProvider);
    }
}
