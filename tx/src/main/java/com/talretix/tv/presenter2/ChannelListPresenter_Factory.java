/*
 * Supplies ChannelListPresenter instances. Each get() call builds a new presenter around the
 * ApiService the provider returns at that moment, then hands it to the members injector before
 * returning it.
 */
package com.talretix.tv.presenter2;

import com.talretix.tv.model.ApiService;

public final class ChannelListPresenter_Factory implements dagger.internal.Factory<ChannelListPresenter> {
  private final dagger.MembersInjector<ChannelListPresenter> membersInjector;

  private final javax.inject.Provider<ApiService> modelProvider;

  public ChannelListPresenter_Factory(
      dagger.MembersInjector<ChannelListPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChannelListPresenter get() {
    ChannelListPresenter instance = new ChannelListPresenter(modelProvider.get());
    // Member injection runs after the constructor, so anything it sets is not yet available while
    // the ChannelListPresenter constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<ChannelListPresenter> create(
      dagger.MembersInjector<ChannelListPresenter> membersInjector,
      javax.inject.Provider<ApiService> modelProvider) {
    return new ChannelListPresenter_Factory(membersInjector, modelProvider);
  }
}
