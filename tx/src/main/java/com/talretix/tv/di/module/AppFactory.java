/*
 * Supplies the App instance by delegating to AppModule.provideApp on every get.
 */
package com.talretix.tv.di.module;

import com.talretix.tv.app.App;

import dagger.internal.Factory;

public final class AppFactory implements Factory<App> {
  private final AppModule module;

  public AppFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public App get() {
    App app = module.provideApp();
    // A module built with a null App fails here with a NullPointerException rather than returning
    // null.
    if (app == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return app;
  }

  public static Factory<App> create(AppModule module) {
    return new AppFactory(module);
  }
}
