/*
 * Lets Dagger obtain ReplayPresenter objects. createInstance constructs one around the ApiService
 * from repositoryProvider and then calls membersInjector.injectMembers on it, and get() returns
 * that new object each time. create is a static wrapper over the constructor.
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
public final class ReplayPresenterFactory implements Factory<ReplayPresenter> {
  private final MembersInjector<ReplayPresenter> membersInjector;

  private final Provider<ApiService> repositoryProvider;

  public ReplayPresenterFactory(MembersInjector<ReplayPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReplayPresenter get() {
    return createInstance();
  }

  public ReplayPresenter createInstance() {
    // injectMembers needs an instance, so it runs only after the constructor has received its
    // ApiService.
    ReplayPresenter instance = new ReplayPresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReplayPresenter> create(MembersInjector<ReplayPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    return new ReplayPresenterFactory(membersInjector, repositoryProvider);
  }
}
