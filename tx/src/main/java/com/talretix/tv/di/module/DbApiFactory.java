/*
 * Supplies the RealmProvider by getting a RealmHelper from its provider and passing it through
 * AppModule.provideDbApi.
 */
package com.talretix.tv.di.module;

import com.talretix.tv.model.db.RealmHelper;
import com.talretix.tv.model.db.RealmProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbApiFactory implements Factory<RealmProvider> {
  private final AppModule module;
  private final Provider<RealmHelper> dbProvider;

  public DbApiFactory(AppModule module, Provider<RealmHelper> dbProvider) {
    assert module != null;
    this.module = module;
    // Java assert statements run only when assertions are enabled, so a null provider can
    // otherwise get past the constructor and fail later at get.
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public RealmProvider get() {
    // dbProvider.get runs on every call, so whether the instance is shared depends on that
    // provider. provideDbApi returns it unchanged.
    RealmProvider db = module.provideDbApi(dbProvider.get());
    if (db == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return db;
  }

  public static Factory<RealmProvider> create(AppModule module, Provider<RealmHelper> dbProvider) {
    return new DbApiFactory(module, dbProvider);
  }
}
