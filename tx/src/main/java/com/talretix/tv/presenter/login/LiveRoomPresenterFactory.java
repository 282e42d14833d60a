/*
 * Creates LiveRoomPresenter objects for Dagger's graph. Every get() call goes through
 * createInstance, which builds a new presenter around repositoryProvider.get() and then applies
 * membersInjector, so this factory never reuses a presenter.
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
public final class LiveRoomPresenterFactory implements Factory<LiveRoomPresenter> {
  private final MembersInjector<LiveRoomPresenter> membersInjector;

  private final Provider<ApiService> repositoryProvider;

  public LiveRoomPresenterFactory(MembersInjector<LiveRoomPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    // The null checks rely on Java assertions and only fire when assertions are enabled at
    // runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LiveRoomPresenter get() {
    return createInstance();
  }

  public LiveRoomPresenter createInstance() {
    LiveRoomPresenter instance = new LiveRoomPresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  // Static entry point that only forwards both arguments to the constructor.
  public static Factory<LiveRoomPresenter> create(MembersInjector<LiveRoomPresenter> membersInjector,
      Provider<ApiService> repositoryProvider) {
    return new LiveRoomPresenterFactory(membersInjector, repositoryProvider);
  }
}
