/*
 * Builds the DataManager by pulling the http, database and preferences dependencies from three
 * providers and passing them to AppModule.provideModel. In this package, HttpApiFactory,
 * DbApiFactory and PrefsApiFactory produce those three types, and this factory depends on them.
 */
package com.talretix.tv.di.module;

import com.talretix.tv.model.DataManager;
import com.talretix.tv.model.db.RealmProvider;
import com.talretix.tv.model.http.ApiService;
import com.talretix.tv.model.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<DataManager> {
  private final AppModule module;
  private final Provider<ApiService> httpProvider;
  private final Provider<RealmProvider> dbProvider;
  private final Provider<PreferencesHelper> prefsProvider;

  public ModelFactory(
      AppModule module,
      Provider<ApiService> httpProvider,
      Provider<RealmProvider> dbProvider,
      Provider<PreferencesHelper> prefsProvider) {
    // These assert checks run only when assertions are enabled. Without them, a null argument is
    // stored and shows up later as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert httpProvider != null;
    this.httpProvider = httpProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DataManager get() {
    // The providers are called in order http, db, prefs on every get. Because provideModel always
    // constructs a new DataManager, each get returns a different instance unless the caller caches
    // it.
    DataManager model =
        module.provideModel(httpProvider.get(), dbProvider.get(), prefsProvider.get());
    if (model == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return model;
  }

  public static Factory<DataManager> create(
      AppModule module,
      Provider<ApiService> httpProvider,
      Provider<RealmProvider> dbProvider,
      Provider<PreferencesHelper> prefsProvider) {
    return new ModelFactory(module, httpProvider, dbProvider, prefsProvider);
  }
}
