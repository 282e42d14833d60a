/*
 * Creates ResourcePresenter objects. get() passes the provider's ApiService to the constructor,
 * runs the members injector on the result and returns it, giving a fresh presenter per call.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

public final class ResourcePresenter_Factory implements dagger.internal.Factory<ResourcePresenter> {
  private final dagger.MembersInjector<ResourcePresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public ResourcePresenter_Factory(
      dagger.MembersInjector<ResourcePresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ResourcePresenter get() {
    ResourcePresenter instance = new ResourcePresenter(modelProvider.get());
    // Member injection happens only after construction has finished.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<ResourcePresenter> create(
      dagger.MembersInjector<ResourcePresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new ResourcePresenter_Factory(membersInjector, modelProvider);
  }
}
