/*
 * Supplies an OkHttpClient to the injector: get() pulls an OkHttpClient.Builder from
 * builderProvider, passes it to NetworkModule.provideOkHttpClient and returns the result. Nothing
 * is cached here, so each get() call reruns the module method.
 */
package com.talretix.tv.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public ProvideOkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // only fails once get() runs.
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient value = module.provideOkHttpClient(builderProvider.get());
    // A null from the module is refused with a NullPointerException, so callers do not receive
    // null.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new ProvideOkHttpClientFactory(module, builderProvider);
  }
}
