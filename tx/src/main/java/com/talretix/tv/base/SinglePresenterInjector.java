/*
 * Dagger members injector for BaseFragment subclasses with one presenter: it runs the
 * BaseFragment2 members injector, then sets the presenter field from the provider.
 */
package com.talretix.tv.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 一个抽象基类的注入
 */

public final class SinglePresenterInjector<T extends MvpPresenter> implements MembersInjector {
    private final MembersInjector<BaseFragment2> membersInjector;
    private final Provider<T> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // The raw argument is cast, so only BaseFragment instances can be injected through this
        // entry point.
        injectPresenter((BaseFragment) instance);
    }

    public SinglePresenterInjector(MembersInjector<BaseFragment2> membersInjector, Provider<T> presenterProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }


    public void injectPresenter(BaseFragment<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            membersInjector.injectMembers(instance);
            // The presenter is set after the base members are injected, so those fields are
            // already filled when it is assigned.
            instance.presenter = presenterProvider.get();
        }
    }

    public static <T extends MvpPresenter> MembersInjector<BaseFragment<T>> create(MembersInjector<BaseFragment2> membersInjector, Provider<T> presenterProvider) {
        return new SinglePresenterInjector<T>(membersInjector, presenterProvider);
    }

}
