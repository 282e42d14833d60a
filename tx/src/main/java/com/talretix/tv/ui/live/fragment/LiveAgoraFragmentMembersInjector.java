/*
 * Injects dependencies into a LiveAgoraFragment1_13 for Dagger: injectFragment rejects null, lets
 * the base injector fill the members inherited from BaseAgoraFragment1_13, and then sets presenter
 * from the provider. injectMembers accepts any Object and casts it, so an instance of another type
 * fails with ClassCastException.
 */
package com.talretix.tv.ui.live.fragment;

import com.talretix.tv.data.live.LivingNumPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LiveAgoraFragmentMembersInjector implements MembersInjector {
    private final MembersInjector<BaseAgoraFragment1_13> baseInjector;
    private final Provider<LivingNumPresenter> repositoryProvider;

    @Override
    public void injectMembers(Object instance) {
        injectFragment((LiveAgoraFragment1_13) instance);
    }

    public LiveAgoraFragmentMembersInjector(MembersInjector<BaseAgoraFragment1_13> baseInjector, Provider<LivingNumPresenter> repositoryProvider) {
        // These asserts run only when assertions are enabled, so otherwise a null argument is
        // stored and fails later inside injectFragment.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public void injectFragment(LiveAgoraFragment1_13 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base first, so inherited fields are set before the presenter is assigned.
        baseInjector.injectMembers(instance);
        // The provider is called again on each injection; whether a new presenter comes back
        // depends on how that provider is scoped.
        instance.presenter = repositoryProvider.get();
    }

    public static MembersInjector<LiveAgoraFragment1_13> create(MembersInjector<BaseAgoraFragment1_13> baseInjector, Provider<LivingNumPresenter> repositoryProvider) {
        return new LiveAgoraFragmentMembersInjector(baseInjector, repositoryProvider);
    }
}
