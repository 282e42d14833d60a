/*
 * Supplies MarketShitiPreviewPresenter instances. get() passes the provider's current ApiService
 * to the constructor, then runs the members injector on the new object before handing it out. No
 * instance is cached, so each call returns a different presenter.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

public final class MarketShitiPreviewPresenter_Factory implements dagger.internal.Factory<MarketShitiPreviewPresenter> {
  private final dagger.MembersInjector<MarketShitiPreviewPresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public MarketShitiPreviewPresenter_Factory(
      dagger.MembersInjector<MarketShitiPreviewPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MarketShitiPreviewPresenter get() {
    MarketShitiPreviewPresenter instance = new MarketShitiPreviewPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<MarketShitiPreviewPresenter> create(
      dagger.MembersInjector<MarketShitiPreviewPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new MarketShitiPreviewPresenter_Factory(membersInjector, modelProvider);
  }
}
