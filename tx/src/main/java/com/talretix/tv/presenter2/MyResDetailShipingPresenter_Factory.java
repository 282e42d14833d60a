/*
 * Creates MyResDetailShipingPresenter objects. get() constructs one with the provider's current
 * ApiService, lets the members injector populate it and returns it. Nothing is cached, so repeated
 * calls return distinct presenters.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

public final class MyResDetailShipingPresenter_Factory implements dagger.internal.Factory<MyResDetailShipingPresenter> {
  private final dagger.MembersInjector<MyResDetailShipingPresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public MyResDetailShipingPresenter_Factory(
      dagger.MembersInjector<MyResDetailShipingPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyResDetailShipingPresenter get() {
    MyResDetailShipingPresenter instance = new MyResDetailShipingPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static factory method that only forwards its two arguments to the constructor.
   */
  public static dagger.internal.Factory<MyResDetailShipingPresenter> create(
      dagger.MembersInjector<MyResDetailShipingPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new MyResDetailShipingPresenter_Factory(membersInjector, modelProvider);
  }
}
