/*
 * Dagger factory whose get calls NetworkModule.provideOkHttpClientBuilder, which makes a fresh
 * builder each time, so no two callers share one; a null from the module throws
 * NullPointerException.
 */
package com.talretix.tv.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public ProvideOkHttpClientBuilderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    OkHttpClient.Builder value = module.provideOkHttpClientBuilder();
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new ProvideOkHttpClientBuilderFactory(module);
  }
}
