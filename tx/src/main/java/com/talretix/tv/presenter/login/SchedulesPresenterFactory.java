/*
 * Dagger factory for SchedulesPresenter. Each get() call reaches createInstance, which passes the
 * ApiService currently held by repositoryProvider to a new presenter and then lets membersInjector
 * complete it, so calls never share an instance. create just forwards its two arguments to the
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
public final class SchedulesPresenterFactory implements Factory<SchedulesPresenter> {
  private final MembersInjector<SchedulesPresenter> membersInjector;

  private final Provider<ApiService> repositoryProvider;

  public SchedulesPresenterFactory(MembersInjector<SchedulesPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    // The argument checks are assertions and run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SchedulesPresenter get() {
    return createInstance();
  }

  public SchedulesPresenter createInstance() {
    SchedulesPresenter instance = new SchedulesPresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SchedulesPresenter> create(
      MembersInjector<SchedulesPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    return new SchedulesPresenterFactory(membersInjector, repositoryProvider);
  }
}
