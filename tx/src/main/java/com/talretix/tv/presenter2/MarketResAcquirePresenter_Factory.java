/*
 * Creates MarketResAcquirePresenter objects on demand. Each get() constructs a new presenter
 * around the ApiService currently returned by the provider, runs the members injector on it and
 * returns it.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

public final class MarketResAcquirePresenter_Factory implements dagger.internal.Factory<MarketResAcquirePresenter> {
  private final dagger.MembersInjector<MarketResAcquirePresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public MarketResAcquirePresenter_Factory(
      dagger.MembersInjector<MarketResAcquirePresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MarketResAcquirePresenter get() {
    MarketResAcquirePresenter instance = new MarketResAcquirePresenter(modelProvider.get());
    // Injection follows construction, so members the injector sets are still unset while the
    // MarketResAcquirePresenter constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<MarketResAcquirePresenter> create(
      dagger.MembersInjector<MarketResAcquirePresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new MarketResAcquirePresenter_Factory(membersInjector, modelProvider);
  }
}
