/*
 * Dagger factory for MainApi: each get call pulls a Retrofit from its provider, passes it to
 * NetworkModule.provideMainApi and throws NullPointerException on a null result, so every call
 * repeats the creation.
 */
package com.talretix.tv.di.module;

import com.talretix.tv.model.http.api.MainApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideMainApiFactory implements Factory<MainApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideMainApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts check only when assertions are enabled, so a null argument otherwise shows up
    // later, in get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainApi get() {
    MainApi value = module.provideMainApi(retrofitProvider.get());
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<MainApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideMainApiFactory(module, retrofitProvider);
  }
}
