/*
 * Gives Dagger a way to build LoginPresenter. createInstance calls the constructor with the
 * ApiService that repositoryProvider supplies at that moment, then hands the object to
 * membersInjector. get() returns that result, so no instance is cached.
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
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<ApiService> repositoryProvider;

  public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    // These asserts are skipped unless assertions are enabled, so in a normal run they do not stop
    // nulls.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    return createInstance();
  }

  public LoginPresenter createInstance() {
    LoginPresenter instance = new LoginPresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    return new LoginPresenterFactory(membersInjector, repositoryProvider);
  }
}
