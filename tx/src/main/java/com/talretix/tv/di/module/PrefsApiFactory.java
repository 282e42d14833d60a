/*
 * Supplies the PreferencesHelper by getting an ImplPreferencesHelper from its provider and passing
 * it through AppModule.providePrefs.
 */
package com.talretix.tv.di.module;

import com.talretix.tv.model.prefs.ImplPreferencesHelper;
import com.talretix.tv.model.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsApiFactory implements Factory<PreferencesHelper> {
  private final AppModule module;
  private final Provider<ImplPreferencesHelper> prefsProvider;

  public PrefsApiFactory(AppModule module, Provider<ImplPreferencesHelper> prefsProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PreferencesHelper get() {
    // prefsProvider.get runs on every call, and providePrefs hands back the same object typed as
    // the interface.
    PreferencesHelper prefs = module.providePrefs(prefsProvider.get());
    if (prefs == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return prefs;
  }

  /**
   * Builds a new factory on each call. Callers wanting one shared PreferencesHelper must cache
   * either this factory's result or the provider it wraps.
   */
  public static Factory<PreferencesHelper> create(
      AppModule module, Provider<ImplPreferencesHelper> prefsProvider) {
    return new PrefsApiFactory(module, prefsProvider);
  }
}
