/*
 * Supplies a Retrofit.Builder by calling NetworkModule.provideRetrofitBuilder on every get(). It
 * takes no other inputs and caches nothing, so whether each call yields a separate builder is up
 * to the module method.
 */
package com.talretix.tv.di.module;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  public ProvideRetrofitBuilderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    Retrofit.Builder value = module.provideRetrofitBuilder();
    // A null builder from the module is refused with a NullPointerException.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<Retrofit.Builder> create(NetworkModule module) {
    return new ProvideRetrofitBuilderFactory(module);
  }
}
