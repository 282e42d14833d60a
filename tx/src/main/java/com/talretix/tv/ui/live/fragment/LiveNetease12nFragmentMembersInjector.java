/*
 * Fills the fields of a LiveNetease12nFragment for Dagger. The base injector runs first, then a
 * LivingNumPresenter is taken from its provider. create is the factory, and injectMembers rejects
 * a null instance.
 */
package com.talretix.tv.ui.live.fragment;

import com.talretix.tv.data.live.LivingNumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveNetease12nFragmentMembersInjector implements MembersInjector<LiveNetease12nFragment> {
  private final MembersInjector<BaseNeteaseFragment_> baseMembersInjector;
  private final Provider<LivingNumPresenter> presenterProvider;

  public LiveNetease12nFragmentMembersInjector(
      MembersInjector<BaseNeteaseFragment_> baseMembersInjector, Provider<LivingNumPresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LiveNetease12nFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseNeteaseFragment_ fields are injected before presenter, so they are already set when
    // the subclass field is assigned.
    baseMembersInjector.injectMembers(instance);
    // presenterProvider.get() runs on every injection; whether each call returns a new presenter
    // depends on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LiveNetease12nFragment> create(
      MembersInjector<BaseNeteaseFragment_> baseMembersInjector, Provider<LivingNumPresenter> presenterProvider) {
    return new LiveNetease12nFragmentMembersInjector(baseMembersInjector, presenterProvider);
  }
}
