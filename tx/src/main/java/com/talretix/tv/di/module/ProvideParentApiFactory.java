/*
 * Supplies the ParentApi: get() takes a Retrofit from retrofitProvider and passes it to
 * NetworkModule.provideParentApi. Nothing is cached, so each get() call fetches a Retrofit again
 * and reruns the module method.
 */
package com.talretix.tv.di.module;

import com.talretix.tv.model.http.api.ParentApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideParentApiFactory implements Factory<ParentApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideParentApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // Checked only when assertions are enabled; otherwise a null argument fails later, at get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ParentApi get() {
    ParentApi value = module.provideParentApi(retrofitProvider.get());
    // A null ParentApi from the module is refused with a NullPointerException rather than
    // returned.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ParentApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideParentApiFactory(module, retrofitProvider);
  }
}
