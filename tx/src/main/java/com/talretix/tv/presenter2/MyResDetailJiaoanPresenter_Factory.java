/*
 * Creates MyResDetailJiaoanPresenter objects. get() takes the provider's ApiService, constructs
 * the presenter with it, lets the members injector finish the object and returns it, so every call
 * gives a new instance.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

public final class MyResDetailJiaoanPresenter_Factory implements dagger.internal.Factory<MyResDetailJiaoanPresenter> {
  private final dagger.MembersInjector<MyResDetailJiaoanPresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public MyResDetailJiaoanPresenter_Factory(
      dagger.MembersInjector<MyResDetailJiaoanPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyResDetailJiaoanPresenter get() {
    MyResDetailJiaoanPresenter instance = new MyResDetailJiaoanPresenter(modelProvider.get());
    // Member injection runs after construction, so injected members are not yet set inside the
    // presenter's constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<MyResDetailJiaoanPresenter> create(
      dagger.MembersInjector<MyResDetailJiaoanPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new MyResDetailJiaoanPresenter_Factory(membersInjector, modelProvider);
  }
}
