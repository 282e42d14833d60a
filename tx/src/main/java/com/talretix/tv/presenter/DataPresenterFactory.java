/*
 * Dagger factory for DataPresenter: each get() builds a new presenter around the ApiService from
 * the provider, then runs the members injector on it before returning it.
 */
package com.talretix.tv.presenter;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataPresenterFactory implements Factory {
  private final MembersInjector<DataPresenter> membersInjector;

  private final Provider<ApiService> dataModelProvider;

  public DataPresenterFactory(
      MembersInjector<DataPresenter> membersInjector,
      Provider<ApiService> dataModelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataModelProvider != null;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public Object get() {
    // Raw Factory entry point; it delegates to newInstance, so each call creates a fresh
    // presenter.
    return newInstance();
  }

    public DataPresenter newInstance() {
    DataPresenter instance = new DataPresenter(dataModelProvider.get());
    // Members are injected after construction, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

    public static Factory<DataPresenter> create(
      MembersInjector<DataPresenter> membersInjector, Provider<ApiService> dataModelProvider) {
    return new DataPresenterFactory(membersInjector, dataModelProvider);
  }

}
