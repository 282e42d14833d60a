/*
 * Supplies MyResDetailShijuanPresenter instances. On each get() it builds a new presenter from the
 * ApiService the provider returns, runs the members injector on it, and returns the completed
 * object.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

public final class MyResDetailShijuanPresenter_Factory implements dagger.internal.Factory<MyResDetailShijuanPresenter> {
  private final dagger.MembersInjector<MyResDetailShijuanPresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public MyResDetailShijuanPresenter_Factory(
      dagger.MembersInjector<MyResDetailShijuanPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    // These checks only run with assertions enabled; otherwise a null argument is kept and causes
    // a failure later, when get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyResDetailShijuanPresenter get() {
    MyResDetailShijuanPresenter instance = new MyResDetailShijuanPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<MyResDetailShijuanPresenter> create(
      dagger.MembersInjector<MyResDetailShijuanPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new MyResDetailShijuanPresenter_Factory(membersInjector, modelProvider);
  }
}
