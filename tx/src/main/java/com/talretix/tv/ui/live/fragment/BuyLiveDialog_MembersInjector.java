/*
 * Fills a BuyLiveDialog's injectable members. injectMembers delegates to injectDialog, which first
 * runs the base injector for the BlurDialogFragment superclass and then sets presenter from the
 * provider. create is the factory entry point, and both dependencies are fixed at construction.
 */
package com.talretix.tv.ui.live.fragment;

import com.talretix.tv.data.live.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyLiveDialog_MembersInjector implements MembersInjector<BuyLiveDialog> {
  private final MembersInjector<com.github.lany192.blurdialog.BlurDialogFragment>
      baseInjector;

  private final Provider<OrderPresenter> serviceProvider;

  @Override
  public void injectMembers(BuyLiveDialog instance) {
    injectDialog(instance);
  }

  public BuyLiveDialog_MembersInjector(
      MembersInjector<com.github.lany192.blurdialog.BlurDialogFragment> baseInjector,
      Provider<OrderPresenter> serviceProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public void injectDialog(BuyLiveDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is called once per injection; whether each call yields a new OrderPresenter
    // depends on the provider given to create.
    instance.presenter = serviceProvider.get();
  }

  public static MembersInjector<BuyLiveDialog> create(
      MembersInjector<com.github.lany192.blurdialog.BlurDialogFragment> baseInjector,
      Provider<OrderPresenter> serviceProvider) {
    return new BuyLiveDialog_MembersInjector(baseInjector, serviceProvider);
  }
}
