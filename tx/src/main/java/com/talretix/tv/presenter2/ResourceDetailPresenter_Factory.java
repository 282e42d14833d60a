/*
 * Supplies ResourceDetailPresenter instances. Each get() builds a new presenter from the
 * provider's ApiService, applies the members injector to it and returns it.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

public final class ResourceDetailPresenter_Factory implements dagger.internal.Factory<ResourceDetailPresenter> {
  private final dagger.MembersInjector<ResourceDetailPresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public ResourceDetailPresenter_Factory(
      dagger.MembersInjector<ResourceDetailPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ResourceDetailPresenter get() {
    ResourceDetailPresenter instance = new ResourceDetailPresenter(modelProvider.get());
    // The injector runs after the constructor returns, so anything it sets is unavailable during
    // construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<ResourceDetailPresenter> create(
      dagger.MembersInjector<ResourceDetailPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new ResourceDetailPresenter_Factory(membersInjector, modelProvider);
  }
}
