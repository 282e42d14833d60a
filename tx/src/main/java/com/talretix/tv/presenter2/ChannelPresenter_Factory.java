/*
 * Creates ChannelPresenter objects. get() builds one from the provider's current ApiService, runs
 * the members injector on it and returns it, so presenters are never shared between calls.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

public final class ChannelPresenter_Factory implements dagger.internal.Factory<ChannelPresenter> {
  private final dagger.MembersInjector<ChannelPresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public ChannelPresenter_Factory(
      dagger.MembersInjector<ChannelPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChannelPresenter get() {
    ChannelPresenter instance = new ChannelPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut for the constructor. It caches nothing, and each call wraps the given injector
   * and provider in a new factory.
   */
  public static dagger.internal.Factory<ChannelPresenter> create(
      dagger.MembersInjector<ChannelPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new ChannelPresenter_Factory(membersInjector, modelProvider);
  }
}
