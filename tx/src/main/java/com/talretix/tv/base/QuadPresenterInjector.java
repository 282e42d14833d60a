/*
 * Dagger members injector for BaseFragment4P subclasses that carry four presenters. It runs the
 * BaseFragment2 members injector first, then fills presenterA through presenterD, in that order,
 * from four separate providers. Each provider's type is one of the four MvpPresenter type
 * parameters.
 */
package com.talretix.tv.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 多个抽象基类的注入
 */

public final class QuadPresenterInjector<T extends MvpPresenter, V extends MvpPresenter, X extends MvpPresenter, Z extends MvpPresenter> implements MembersInjector {
    private final MembersInjector<BaseFragment2> membersInjector;
    private final Provider<T> presenter1Provider;
    private final Provider<V> presenter2Provider;
    private final Provider<X> presenter3Provider;
    private final Provider<Z> presenter4Provider;

    @Override
    public void injectMembers(Object instance) {
        // Raw MembersInjector entry point; the cast means any instance that is not a
        // BaseFragment4P throws ClassCastException.
        injectPresenters((BaseFragment4P) instance);
    }

    public QuadPresenterInjector(
    MembersInjector<BaseFragment2> membersInjector,
    Provider<T> presenter1Provider,
    Provider<V> presenter2Provider,
    Provider<X> presenter3Provider,
    Provider<Z> presenter4Provider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and throws NullPointerException only when get() is called on it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenter1Provider != null;
        this.presenter1Provider = presenter1Provider;
        assert presenter2Provider != null;
        this.presenter2Provider = presenter2Provider;
        assert presenter3Provider != null;
        this.presenter3Provider = presenter3Provider;
        assert presenter4Provider != null;
        this.presenter4Provider = presenter4Provider;

    }

    /**
     * A null instance throws NullPointerException before any injector or provider is called.
     */
    public void injectPresenters(BaseFragment4P<T,V,X,Z> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            membersInjector.injectMembers(instance);
            // Each presenter comes from its own provider, so presenterA to presenterD match the
            // first to fourth providers passed to the constructor.
            instance.presenterA = presenter1Provider.get();
            instance.presenterB = presenter2Provider.get();
            instance.presenterC = presenter3Provider.get();
            instance.presenterD = presenter4Provider.get();

        }
    }

    public static <T extends MvpPresenter, V extends MvpPresenter, X extends MvpPresenter, Z extends MvpPresenter> MembersInjector<BaseFragment4P<T,V,X,Z>> create(
    MembersInjector<BaseFragment2> membersInjector,
    Provider<T> presenter1Provider,
    Provider<V> presenter2Provider,
    Provider<X> presenter3Provider,
    Provider<Z> presenter4Provider) {
        return new QuadPresenterInjector<T,V,X,Z>(membersInjector, presenter1Provider,presenter2Provider,presenter3Provider,presenter4Provider);
    }

}
