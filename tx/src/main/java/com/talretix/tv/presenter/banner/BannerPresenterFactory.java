/*
 * Builds a BannerPresenter for Dagger. Each get() constructs a new presenter with an ApiService
 * taken from repositoryProvider, then runs membersInjector on it, so member injection happens
 * after construction. create is a static shortcut for the constructor.
 */
package com.talretix.tv.presenter.banner;

import com.talretix.tv.model.ApiService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerPresenterFactory implements Factory<BannerPresenter> {
  private final MembersInjector<BannerPresenter> membersInjector;

  private final Provider<ApiService> repositoryProvider;

  public BannerPresenterFactory(MembersInjector<BannerPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BannerPresenter get() {
    return createInstance();
  }

  public BannerPresenter createInstance() {
    BannerPresenter instance = new BannerPresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BannerPresenter> create(MembersInjector<BannerPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    return new BannerPresenterFactory(membersInjector, repositoryProvider);
  }
}
