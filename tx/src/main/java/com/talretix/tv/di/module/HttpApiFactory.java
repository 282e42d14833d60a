/*
 * Supplies the ApiService by getting an ApiServiceImpl from its provider and passing it through
 * AppModule.provideHttpApi.
 */
package com.talretix.tv.di.module;

import com.talretix.tv.model.http.ApiService;
import com.talretix.tv.model.http.ApiServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpApiFactory implements Factory<ApiService> {
  private final AppModule module;
  private final Provider<ApiServiceImpl> httpProvider;

  public HttpApiFactory(AppModule module, Provider<ApiServiceImpl> httpProvider) {
    assert module != null;
    this.module = module;
    assert httpProvider != null;
    this.httpProvider = httpProvider;
  }

  @Override
  public ApiService get() {
    // httpProvider.get runs on every call. provideHttpApi returns that object unchanged, so a null
    // result here means the provider itself gave null.
    ApiService http = module.provideHttpApi(httpProvider.get());
    if (http == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return http;
  }

  /**
   * Builds a new factory on each call, with the same null checks as the constructor.
   */
  public static Factory<ApiService> create(
      AppModule module, Provider<ApiServiceImpl> httpProvider) {
    return new HttpApiFactory(module, httpProvider);
  }
}
