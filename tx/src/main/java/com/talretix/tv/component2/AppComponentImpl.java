/*
 * Builds the application-wide object graph that hands out one DataManager and one
 * PreferencesHelper. AppComponentBuilder collects an AppModule and an optional NetworkModule, and
 * build() passes itself to the private constructor, which wires every provider in initialize. The
 * graph is lazy: a DoubleCheck provider creates nothing until its first get(). So the first
 * getDataManager() call builds the OkHttp client, the Retrofit instances and their APIs, the
 * storage helpers and the DataManager in dependency order, and later calls reuse them.
 */
package com.talretix.tv.component2;

import com.talretix.tv.app.App;
import com.talretix.tv.di.module.AppFactory;
import com.talretix.tv.di.module.AppModule;
import com.talretix.tv.di.module.DbApiFactory;
import com.talretix.tv.di.module.HttpApiFactory;
import com.talretix.tv.di.module.ModelFactory;
import com.talretix.tv.di.module.NetworkModule;
import com.talretix.tv.di.module.PrefsApiFactory;
import com.talretix.tv.di.module.ProvideMainApiFactory;
import com.talretix.tv.di.module.ProvideWeidianApiFactory;
import com.talretix.tv.di.module.ProvideParentApiFactory;
import com.talretix.tv.di.module.ProvidePhoneLoginApiFactory;
import com.talretix.tv.di.module.ProvideOkHttpClientBuilderFactory;
import com.talretix.tv.di.module.ProvideOkHttpClientFactory;
import com.talretix.tv.di.module.ProvideMainRetrofitFactory;
import com.talretix.tv.di.module.ProvideRetrofitBuilderFactory;
import com.talretix.tv.di.module.ProvideWeidianRetrofitFactory;
import com.talretix.tv.di.module.ProvideParentRetrofitFactory;
import com.talretix.tv.di.module.ProvidePhoneLoginRetrofitFactory;
import com.talretix.tv.model.DataManager;
import com.talretix.tv.model.db.RealmHelper;
import com.talretix.tv.model.db.RealmProvider;
import com.talretix.tv.model.db.RealmHelper_Factory;
import com.talretix.tv.model.http.ApiServiceImpl;
import com.talretix.tv.model.http.ApiServiceImplFactory;
import com.talretix.tv.model.http.api.MainApi;
import com.talretix.tv.model.http.api.ParentApi;
import com.talretix.tv.model.http.api.PhoneLoginApi;
import com.talretix.tv.model.http.api.WeidianApi;
import com.talretix.tv.model.prefs.ImplPreferencesHelper;
import com.talretix.tv.model.prefs.ImplPreferencesHelper_Factory;
import com.talretix.tv.model.prefs.PreferencesHelper;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * App-wide graph. Network, storage and DataManager providers are cached with DoubleCheck, so each
 * is created once per component.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<App> appProvider;

  /**
   * Both builders are cached, so the one OkHttpClient and all four Retrofit instances are
   * configured from the same builder objects.
   */
  private Provider<Retrofit.Builder> retrofitBuilderProvider;
  private Provider<okhttp3.OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<MainApi> apiServiceProvider;

  private Provider<Retrofit> userRetrofitProvider;

  private Provider<ParentApi> userApiProvider;

  private Provider<Retrofit> fileRetrofitProvider;

  private Provider<PhoneLoginApi> fileApiProvider;

  private Provider<Retrofit> dataRetrofitProvider;

  private Provider<WeidianApi> dataApiProvider;

  private Provider<ApiServiceImpl> httpApiProvider;

  private Provider<com.talretix.tv.model.http.ApiService> httpDataProvider;

  private Provider<RealmProvider> realmProvider;
  private Provider<PreferencesHelper> prefsProvider;

  private Provider<DataManager> dataManagerProvider;

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Reachable only from build(), which has already rejected a missing appModule and filled in a
   * missing httpModule.
   */
  private AppComponentImpl(AppComponentBuilder builder) {

    assert builder != null;
    initialize(builder);
  }



  /**
   * Dependencies are assigned before the providers that use them. All four Retrofit instances
   * share one Retrofit.Builder provider and one OkHttpClient. Each API is bound to its own
   * Retrofit.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {

    this.appProvider = DoubleCheck.provider(AppFactory.create(builder.appModule));
    this.retrofitBuilderProvider = DoubleCheck.provider(ProvideRetrofitBuilderFactory.create(builder.httpModule));
    this.okHttpBuilderProvider = DoubleCheck.provider(ProvideOkHttpClientBuilderFactory.create(builder.httpModule));
    // The client is built from the cached OkHttpClient.Builder. Because the client is cached too,
    // one client serves every Retrofit below.
    this.okHttpClientProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(builder.httpModule, okHttpBuilderProvider));

    // Each Retrofit factory receives providers rather than instances, so no Retrofit exists until
    // the API that uses it is first requested.
    this.retrofitProvider = DoubleCheck.provider(ProvideMainRetrofitFactory.create(builder.httpModule, retrofitBuilderProvider, okHttpClientProvider));

    this.apiServiceProvider = DoubleCheck.provider(ProvideMainApiFactory.create(builder.httpModule, retrofitProvider));

    // The next three pairs follow the main pattern: a cached Retrofit, then a cached API created
    // from that Retrofit alone.
    this.userRetrofitProvider = DoubleCheck.provider(ProvideParentRetrofitFactory.create(builder.httpModule, retrofitBuilderProvider, okHttpClientProvider));
    this.userApiProvider = DoubleCheck.provider(ProvideParentApiFactory.create(builder.httpModule, userRetrofitProvider));

    this.fileRetrofitProvider = DoubleCheck.provider(ProvidePhoneLoginRetrofitFactory.create(builder.httpModule, retrofitBuilderProvider, okHttpClientProvider));
    this.fileApiProvider = DoubleCheck.provider(ProvidePhoneLoginApiFactory.create(builder.httpModule, fileRetrofitProvider));

    this.dataRetrofitProvider = DoubleCheck.provider(ProvideWeidianRetrofitFactory.create(builder.httpModule, retrofitBuilderProvider, okHttpClientProvider));
    this.dataApiProvider = DoubleCheck.provider(ProvideWeidianApiFactory.create(builder.httpModule, dataRetrofitProvider));

    // httpApiProvider is unscoped. It is only read through the cached httpDataProvider, so one
    // ApiServiceImpl is built along this path.
    this.httpApiProvider = ApiServiceImplFactory.newFactory(apiServiceProvider, userApiProvider, fileApiProvider, dataApiProvider);
    // ApiServiceImpl takes all four APIs. Resolving httpDataProvider the first time therefore
    // forces every Retrofit chain above.
    this.httpDataProvider =DoubleCheck.provider(HttpApiFactory.create(builder.appModule, httpApiProvider));

    //三层封装
    Provider<RealmHelper> realmHelperProvider= RealmHelper_Factory.create();
    // RealmHelper_Factory is unscoped like httpApiProvider, but it is read only through the cached
    // realmProvider.
    realmProvider= DoubleCheck.provider(DbApiFactory.create(builder.appModule, realmHelperProvider));

    Provider<ImplPreferencesHelper> helperProvider= ImplPreferencesHelper_Factory.create();
    // The cast to a raw Provider drops the ImplPreferencesHelper type argument. That unchecked
    // conversion is what the annotation on initialize suppresses.
    prefsProvider =DoubleCheck.provider(PrefsApiFactory.create(builder.appModule, (Provider) helperProvider));

    // Cached, so getDataManager returns the same DataManager on every call. All activity graphs
    // share it.
    this.dataManagerProvider = DoubleCheck.provider(ModelFactory.create(builder.appModule, httpDataProvider, realmProvider, prefsProvider));
  }

  /**
   * This returns the cached instance from prefsProvider.
   */
  @Override
  public PreferencesHelper getPreferencesHelper() {
    // Calling this before getDataManager builds only the preferences chain, not the network or
    // database ones.
    return prefsProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    // Example: getDataManager() is called, then getPreferencesHelper(). The first call resolves
    // prefsProvider while building the DataManager, so the second returns that same
    // PreferencesHelper instead of making a new one.
    return dataManagerProvider.get();
  }

  /**
   * Holds the two modules until build(). Each build() yields a separate component with its own
   * caches, so two builds give two DataManager instances.
   */
  public static final class AppComponentBuilder {
    private AppModule appModule;

    private NetworkModule httpModule;

    private AppComponentBuilder() {}

    /**
     * Only appModule is required. If no network module was set, a default NetworkModule is created
     * here.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // Example: setAppModule(m).build() with no setHttpModule call gets a new NetworkModule. It
      // is stored on the builder, so a second build() reuses that same NetworkModule object.
      if (httpModule == null) {
        this.httpModule = new NetworkModule();
      }
      return new AppComponentImpl(this);
    }

    /**
     * Null fails here at once with NullPointerException. A module that was never set is reported
     * by build() as IllegalStateException instead.
     */
    public AppComponentBuilder setAppModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Optional, because build() supplies a default. An explicit null is still rejected here.
     */
    public AppComponentBuilder setHttpModule(NetworkModule httpModule) {
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      this.httpModule = httpModule;
      return this;
    }
  }
}
