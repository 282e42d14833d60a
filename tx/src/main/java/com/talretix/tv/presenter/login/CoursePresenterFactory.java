/*
 * Supplies CoursePresenter instances to Dagger. get() delegates to createInstance, which pulls an
 * ApiService from repositoryProvider for the constructor and then lets membersInjector fill any
 * injected members, so each call yields a distinct presenter. The static create method only wraps
 * the constructor.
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
public final class CoursePresenterFactory implements Factory<CoursePresenter> {
  private final MembersInjector<CoursePresenter> membersInjector;

  private final Provider<ApiService> repositoryProvider;

  public CoursePresenterFactory(MembersInjector<CoursePresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CoursePresenter get() {
    return createInstance();
  }

  public CoursePresenter createInstance() {
    // Construction must come before injectMembers, because the injector works on an existing
    // instance.
    CoursePresenter instance = new CoursePresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CoursePresenter> create(MembersInjector<CoursePresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    return new CoursePresenterFactory(membersInjector, repositoryProvider);
  }
}
