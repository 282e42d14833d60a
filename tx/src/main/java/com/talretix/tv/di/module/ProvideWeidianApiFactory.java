/*
 * Supplies the WeidianApi: get() takes a Retrofit from retrofitProvider and passes it to
 * NetworkModule.provideWeidianApi. Nothing is cached, so each get() call fetches a Retrofit again
 * and reruns the module method.
 */
package com.talretix.tv.di.module;

import com.talretix.tv.model.http.api.WeidianApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideWeidianApiFactory implements Factory<WeidianApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideWeidianApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // Checked only when assertions are enabled; otherwise a null argument fails later, at get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WeidianApi get() {
    WeidianApi value = module.provideWeidianApi(retrofitProvider.get());
    // A null WeidianApi from the module is refused with a NullPointerException rather than
    // returned.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<WeidianApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideWeidianApiFactory(module, retrofitProvider);
  }
}
