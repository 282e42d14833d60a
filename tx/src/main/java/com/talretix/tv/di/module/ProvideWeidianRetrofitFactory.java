/*
 * Supplies the Retrofit used for the Weidian API from two inputs, a Retrofit.Builder and an
 * OkHttpClient. On every get() each input is fetched from its own provider and both go to
 * NetworkModule.provideWeidianRetrofit. The class shares no state between calls, so what the
 * Retrofit looks like is decided by that module method alone.
 */
package com.talretix.tv.di.module;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideWeidianRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<OkHttpClient> clientProvider;

  public ProvideWeidianRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails at
    // get().
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the builder is fetched before the client.
    Retrofit value = module.provideWeidianRetrofit(builderProvider.get(), clientProvider.get());
    // A null Retrofit is refused with a NullPointerException.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new ProvideWeidianRetrofitFactory(module, builderProvider, clientProvider);
  }
}
