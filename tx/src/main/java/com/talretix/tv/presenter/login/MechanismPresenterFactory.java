/*
 * Factory that Dagger calls for MechanismPresenter. get() returns createInstance(), which asks
 * repositoryProvider for an ApiService, passes it to the constructor and then applies
 * membersInjector, so every call yields a new presenter. create returns a factory that wraps the
 * two given arguments.
 */
package com.talretix.tv.presenter.login;

import com.talretix.tv.model.ApiService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MechanismPresenterFactory implements Factory<MechanismPresenter> {
  private final MembersInjector<MechanismPresenter> membersInjector;

  private final Provider<ApiService> repositoryProvider;

  public MechanismPresenterFactory(MembersInjector<MechanismPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MechanismPresenter get() {
    return createInstance();
  }

  public MechanismPresenter createInstance() {
    // The provider is read on every build, so each presenter gets whatever ApiService the provider
    // supplies at that moment.
    MechanismPresenter instance = new MechanismPresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MechanismPresenter> create(MembersInjector<MechanismPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    return new MechanismPresenterFactory(membersInjector, repositoryProvider);
  }
}
