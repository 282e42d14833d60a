/*
 * Supplies CommentPresenter instances. get() calls the constructor with the ApiService the
 * provider returns, lets the members injector complete the object and returns it, producing a new
 * presenter each time.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

public final class CommentPresenter_Factory implements dagger.internal.Factory<CommentPresenter> {
  private final dagger.MembersInjector<CommentPresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public CommentPresenter_Factory(
      dagger.MembersInjector<CommentPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    // Checked only when assertions are enabled. With assertions off, a null injector or provider
    // is stored and fails first in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CommentPresenter get() {
    CommentPresenter instance = new CommentPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<CommentPresenter> create(
      dagger.MembersInjector<CommentPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new CommentPresenter_Factory(membersInjector, modelProvider);
  }
}
