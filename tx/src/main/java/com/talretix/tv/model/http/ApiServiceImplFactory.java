/*
 * Dagger factory that builds an ApiServiceImpl from four API providers. Each get() takes one
 * instance from every provider and passes them into a new ApiServiceImpl in the order main,
 * parent, phone-login, Weidian. Whether those API objects are shared between calls depends on the
 * providers, not on this class.
 */
package com.talretix.tv.model.http;

import com.talretix.tv.model.http.api.MainApi;
import com.talretix.tv.model.http.api.ParentApi;
import com.talretix.tv.model.http.api.PhoneLoginApi;
import com.talretix.tv.model.http.api.WeidianApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceImplFactory implements Factory<ApiServiceImpl> {
  private final Provider<MainApi> mainApiProvider;

  private final Provider<ParentApi> childApiProvider;

  private final Provider<PhoneLoginApi> authApiProvider;

  private final Provider<WeidianApi> weidianApiProvider;

  @Override
  public ApiServiceImpl get() {
    return createApiService();
  }

  public ApiServiceImplFactory(
      Provider<MainApi> mainApiProvider,
      Provider<ParentApi> childApiProvider,
      Provider<PhoneLoginApi> authApiProvider,
      Provider<WeidianApi> weidianApiProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails with a NullPointerException later, at createApiService.
    assert mainApiProvider != null;
    this.mainApiProvider = mainApiProvider;
    assert childApiProvider != null;
    this.childApiProvider = childApiProvider;
    assert authApiProvider != null;
    this.authApiProvider = authApiProvider;
    assert weidianApiProvider != null;
    this.weidianApiProvider = weidianApiProvider;
  }

  public ApiServiceImpl createApiService() {
    // A fresh ApiServiceImpl is created on every call, and the argument order must match its
    // constructor.
    return new ApiServiceImpl(
        mainApiProvider.get(),
        childApiProvider.get(),
        authApiProvider.get(),
        weidianApiProvider.get());
  }

  public static Factory<ApiServiceImpl> newFactory(
      Provider<MainApi> mainApiProvider,
      Provider<ParentApi> childApiProvider,
      Provider<PhoneLoginApi> authApiProvider,
      Provider<WeidianApi> weidianApiProvider) {
    return new ApiServiceImplFactory(
        mainApiProvider, childApiProvider, authApiProvider, weidianApiProvider);
  }
}
