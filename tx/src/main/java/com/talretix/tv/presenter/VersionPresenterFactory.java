/*
 * Dagger factory for VersionPresenter that builds a new presenter on every get() from the provided
 * ApiService, then runs the members injector on it.
 */
package com.talretix.tv.presenter;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionPresenterFactory implements Factory {
  private final MembersInjector<VersionPresenter> membersInjector;

  private final Provider<ApiService> dataModelProvider;

  public VersionPresenterFactory(
      MembersInjector<VersionPresenter> membersInjector,
      Provider<ApiService> dataModelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataModelProvider != null;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

    public VersionPresenter newInstance() {
    VersionPresenter instance = new VersionPresenter(dataModelProvider.get());
    // Injection runs after construction, so the constructor sees only the dataModel argument.
    membersInjector.injectMembers(instance);
    return instance;
  }

    /**
     * Static creator equivalent to calling the constructor with the same arguments.
     */
    public static Factory<VersionPresenter> create(
      MembersInjector<VersionPresenter> membersInjector, Provider<ApiService> dataModelProvider) {
    return new VersionPresenterFactory(membersInjector, dataModelProvider);
  }

}
