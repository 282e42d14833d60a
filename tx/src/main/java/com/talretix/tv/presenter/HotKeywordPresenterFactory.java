/*
 * Dagger factory for HotKeywordPresenter: newInstance constructs a presenter with the ApiService
 * from the provider, then applies the members injector to it.
 */
package com.talretix.tv.presenter;

import com.talretix.tv.model.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotKeywordPresenterFactory implements Factory {
  private final MembersInjector<HotKeywordPresenter> membersInjector;

  private final Provider<ApiService> dataModelProvider;

  public HotKeywordPresenterFactory(
      MembersInjector<HotKeywordPresenter> membersInjector,
      Provider<ApiService> dataModelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataModelProvider != null;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public Object get() {
    // Each get() goes through newInstance, so every call returns a new presenter rather than a
    // shared one.
    return newInstance();
  }

    public HotKeywordPresenter newInstance() {
    HotKeywordPresenter instance = new HotKeywordPresenter(dataModelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

    /**
     * Static creator that takes the same two dependencies as the constructor.
     */
    public static Factory<HotKeywordPresenter> create(
      MembersInjector<HotKeywordPresenter> membersInjector, Provider<ApiService> dataModelProvider) {
    return new HotKeywordPresenterFactory(membersInjector, dataModelProvider);
  }

}
