/*
 * Supplies the PhoneLoginApi: get() takes a Retrofit from retrofitProvider and passes it to
 * NetworkModule.providePhoneLoginApi. Nothing is cached, so each get() call fetches a Retrofit
 * again and reruns the module method.
 */
package com.talretix.tv.di.module;

import com.talretix.tv.model.http.api.PhoneLoginApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidePhoneLoginApiFactory implements Factory<PhoneLoginApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvidePhoneLoginApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // Checked only when assertions are enabled; otherwise a null argument fails later, at get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhoneLoginApi get() {
    PhoneLoginApi value = module.providePhoneLoginApi(retrofitProvider.get());
    // A null PhoneLoginApi from the module is refused with a NullPointerException rather than
    // returned.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<PhoneLoginApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvidePhoneLoginApiFactory(module, retrofitProvider);
  }
}
