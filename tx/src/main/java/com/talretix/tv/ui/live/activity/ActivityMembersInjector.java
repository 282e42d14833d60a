/*
 * Dagger member injector for CompatHomeKeyActivity2p. It first runs the parent
 * CompatHomeKeyActivity injector, then sets the two presenter fields: presenter comes from
 * presenterProvider and extraPresenter from viewProvider. Each field takes a new get() on every
 * call.
 */
package com.talretix.tv.ui.live.activity;

import com.talretix.tv.base.MvpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector<T extends MvpPresenter, V extends MvpPresenter>
        implements MembersInjector<CompatHomeKeyActivity2p<T, V>> {
    private final MembersInjector<CompatHomeKeyActivity> parentInjector;
    private final Provider<T> presenterProvider;
    private final Provider<V> viewProvider;

    public ActivityMembersInjector(
            MembersInjector<CompatHomeKeyActivity> parentInjector,
            Provider<T> presenterProvider,
            Provider<V> viewProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider is stored
        // and only fails once injectMembers calls it.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public void injectMembers(CompatHomeKeyActivity2p<T, V> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The parent injector runs first, so the base-class members are set before the two
            // subclass fields.
            this.parentInjector.injectMembers(instance);
            instance.presenter = this.presenterProvider.get();
            instance.extraPresenter = this.viewProvider.get();
        }
    }

    public static <T extends MvpPresenter, V extends MvpPresenter>
    MembersInjector<CompatHomeKeyActivity2p<T, V>> create(
            MembersInjector<CompatHomeKeyActivity> parentInjector,
            Provider<T> presenterProvider,
            Provider<V> viewProvider) {
        return new com.talretix.tv.ui.live.activity.ActivityMembersInjector<T, V>(
                parentInjector, presenterProvider, viewProvider);
    }

    /**
     * Delegates to injectMembers, so a null instance throws the same NullPointerException.
     */
    public void injectActivity(CompatHomeKeyActivity2p<T, V> instance) {
        injectMembers(instance);
    }
}
