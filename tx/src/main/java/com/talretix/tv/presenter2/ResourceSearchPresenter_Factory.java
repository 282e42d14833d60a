/*
 * Supplies ResourceSearchPresenter instances. get() constructs a new presenter around the
 * ApiService the provider returns, runs the members injector on it and returns the completed
 * object.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

public final class ResourceSearchPresenter_Factory implements dagger.internal.Factory<ResourceSearchPresenter> {
  private final dagger.MembersInjector<ResourceSearchPresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public ResourceSearchPresenter_Factory(
      dagger.MembersInjector<ResourceSearchPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    // These checks are active only when assertions are enabled. Without them, a null argument is
    // stored and first fails inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ResourceSearchPresenter get() {
    ResourceSearchPresenter instance = new ResourceSearchPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<ResourceSearchPresenter> create(
      dagger.MembersInjector<ResourceSearchPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new ResourceSearchPresenter_Factory(membersInjector, modelProvider);
  }
}
