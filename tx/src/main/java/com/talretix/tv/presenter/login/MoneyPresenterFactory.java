/*
 * Produces MoneyPresenter instances for Dagger. createInstance builds a presenter from
 * repositoryProvider.get() and then runs membersInjector over it. get() forwards to
 * createInstance, so each request yields a new object, and the static create only calls the
 * constructor.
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
public final class MoneyPresenterFactory implements Factory<MoneyPresenter> {
  private final MembersInjector<MoneyPresenter> membersInjector;

  private final Provider<ApiService> repositoryProvider;

  public MoneyPresenterFactory(MembersInjector<MoneyPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    // Assertions guard the arguments only when they are enabled; with them off, a null is
    // accepted.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MoneyPresenter get() {
    return createInstance();
  }

  public MoneyPresenter createInstance() {
    MoneyPresenter instance = new MoneyPresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MoneyPresenter> create(MembersInjector<MoneyPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    return new MoneyPresenterFactory(membersInjector, repositoryProvider);
  }
}
