/*
 * Builds XuexidanPresenter objects for Dagger. get() takes an ApiService from the provider and
 * passes it to the constructor. The members injector then fills the new object before it is
 * returned, so every get() call yields a separate, fully injected presenter.
 */
package com.talretix.tv.di;

import com.talretix.tv.model.ApiService;

public final class ModelPresenterFactory implements dagger.internal.Factory<XuexidanPresenter> {
  private final dagger.MembersInjector<XuexidanPresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public ModelPresenterFactory(
      dagger.MembersInjector<XuexidanPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null is stored here and
    // only fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public XuexidanPresenter get() {
    XuexidanPresenter instance = new XuexidanPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<XuexidanPresenter> create(
      dagger.MembersInjector<XuexidanPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new ModelPresenterFactory(membersInjector, modelProvider);
  }
}
