/*
 * Fills a PurchaseResFragment's dependencies in two stages. The base-type injector runs first,
 * then each presenter provider supplies one field. create is the factory that wraps the three
 * collaborators.
 */
package com.talretix.tv.ui.res.fragment;

import com.talretix.tv.presenter.login.MoneyPresenter;
import com.talretix.tv.presenter2.PayPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Runs the injector for the BlurDialogFragment base type, then fills PurchaseResFragment's two presenter fields.
 */
public final class PurchaseResFragmentInjector implements MembersInjector {
  private final MembersInjector<com.github.lany192.blurdialog.BlurDialogFragment> parentInjector;
  private final Provider<MoneyPresenter> serviceProvider;
  private final Provider<PayPresenter> accountProvider;

  public PurchaseResFragmentInjector(MembersInjector<com.github.lany192.blurdialog.BlurDialogFragment> parentInjector, Provider<MoneyPresenter> serviceProvider, Provider<PayPresenter> accountProvider) {
    // These checks run only when Java assertions are enabled; otherwise null providers are stored
    // without complaint.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // An instance that is not a PurchaseResFragment fails here with ClassCastException.
    injectFields((PurchaseResFragment) instance);
  }

  public void injectFields(PurchaseResFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-type fields are injected before the subclass fields.
    parentInjector.injectMembers(instance);
    // get is called on every injection; whether that yields a new presenter depends on the
    // provider.
    instance.balancePresenter = serviceProvider.get();
    instance.payPresenter = accountProvider.get();
  }

  public static MembersInjector<PurchaseResFragment> create(MembersInjector<com.github.lany192.blurdialog.BlurDialogFragment> parentInjector, Provider<MoneyPresenter> serviceProvider, Provider<PayPresenter> accountProvider) {
    return new PurchaseResFragmentInjector(parentInjector, serviceProvider, accountProvider);
  }
}
