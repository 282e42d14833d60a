/*
 * Hands the injector the Service held by a ServiceModule: get() returns
 * ServiceModule.provideService(), which is the instance passed to that module's constructor.
 */
package com.talretix.tv.di.module;

import android.app.Service;

import dagger.internal.Factory;

public final class ProvideServiceFactory implements Factory<Service> {
  private final ServiceModule module;

  public ProvideServiceFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Service get() {
    Service service = module.provideService();
    // If the module was built with a null Service, the failure shows up here as a
    // NullPointerException, not at construction.
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<Service> create(ServiceModule module) {
    return new ProvideServiceFactory(module);
  }
}
