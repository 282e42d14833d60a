/*
 * Dagger members injector for LiveNetease121Fragment: injectFragment rejects null with
 * NullPointerException, runs the base injector for the BaseNeteaseFragment_ members, and then sets
 * livingNumPresenter from the provider. injectMembers casts its Object argument to the fragment
 * type, and create only wraps the constructor.
 */
package com.talretix.tv.ui.live.fragment;

import com.talretix.tv.data.live.LivingNumPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LiveNetease121FragmentMembersInjector implements MembersInjector {
    private final MembersInjector<BaseNeteaseFragment_> baseInjector;
    private final Provider<LivingNumPresenter> repositoryProvider;

    @Override
    public void injectMembers(Object instance) {
        injectFragment((LiveNetease121Fragment) instance);
    }

    public LiveNetease121FragmentMembersInjector(MembersInjector<BaseNeteaseFragment_> baseInjector, Provider<LivingNumPresenter> repositoryProvider) {
        // These asserts are checked only when assertions are enabled; otherwise a null argument is
        // accepted here.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public void injectFragment(LiveNetease121Fragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseInjector.injectMembers(instance);
        // The presenter is assigned after the base injection and comes from a separate get() call
        // on each injection.
        instance.livingNumPresenter = repositoryProvider.get();
    }

    public static MembersInjector<LiveNetease121Fragment> create(MembersInjector<BaseNeteaseFragment_> baseInjector, Provider<LivingNumPresenter> repositoryProvider) {
        return new LiveNetease121FragmentMembersInjector(baseInjector, repositoryProvider);
    }
}
