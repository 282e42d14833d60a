/*
 * Supplies presenters to two background services using the same provider-and-injector scheme as
 * the fragment component. A Builder collects a ServiceModule and an AppComponent, and build()
 * requires both. initialize creates a userProvider that fetches the ApiService from the
 * AppComponent on each request, builds a data presenter provider and a login presenter provider
 * from it, and wraps each in a BaseService injector. BaseDataService and AutoLoginService are then
 * injected by delegating to those base-class injectors.
 */
package com.talretix.tv.component2;

import android.app.Service;

import com.talretix.tv.base.BaseService;
import com.talretix.tv.base.BaseServiceInjector;
import com.talretix.tv.di.module.ProvideServiceFactory;
import com.talretix.tv.di.module.ServiceModule;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.presenter.DataPresenter;
import com.talretix.tv.presenter.DataPresenterFactory;
import com.talretix.tv.presenter.login.LoginPresenter;
import com.talretix.tv.presenter.login.LoginPresenterFactory;
import com.talretix.tv.service.AutoLoginService;
import com.talretix.tv.service.BaseDataService;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ServiceComponent implements ServiceInjector {
    private MembersInjector<BaseService<DataPresenter>> dataServiceInjector;
    private MembersInjector<BaseDataService> baseDataServiceInjector;
    private MembersInjector<BaseService<LoginPresenter>> loginServiceInjector;
    private MembersInjector<AutoLoginService> autoLoginServiceInjector;
    private Provider<Service> serviceProvider;
    private Provider<ApiService> userProvider;
    private Provider<DataPresenter> dataPresenterProvider;
    private Provider<LoginPresenter> loginPresenterProvider;

    /**
     * Private; only Builder.build() calls it, after both inputs are checked.
     */
    private ServiceComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each create call receives the current field values, so userProvider
     * and each presenter provider must be assigned before the injectors that use them.
     */
    private void initialize(final Builder builder) {

        // Not wrapped in DoubleCheck, so no memoization is added here; each get() goes straight to
        // the factory.
        this.serviceProvider = ProvideServiceFactory.create(builder.serviceModule);

        // Exposes the app component's data manager, rejecting null results
        this.userProvider = new Factory<ApiService>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ApiService get() {
                return getApiService();
            }


            public ApiService getApiService() {
                ApiService apiService = appComponent.getDataManager();
                if (apiService == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return apiService;
            }
        };

        this.dataPresenterProvider = DataPresenterFactory.create(MembersInjectors.noOp(), userProvider);

        this.dataServiceInjector = BaseServiceInjector.create(MembersInjectors.noOp(), dataPresenterProvider);

        // BaseDataService is injected with the BaseService<DataPresenter> injector, so only the
        // members that injector sets are filled.
        this.baseDataServiceInjector = MembersInjectors.delegatingTo(dataServiceInjector);

        this.loginPresenterProvider =
                LoginPresenterFactory.create(
                        MembersInjectors.noOp(), userProvider);

        this.loginServiceInjector =
                BaseServiceInjector.create(
                        MembersInjectors.noOp(), loginPresenterProvider);

        // AutoLoginService likewise relies entirely on the base-class injector for its
        // LoginPresenter.
        this.autoLoginServiceInjector =
                MembersInjectors.delegatingTo(loginServiceInjector);

    }

    @Override
    public void inject(BaseDataService service) {
        baseDataServiceInjector.injectMembers(service);
    }

    @Override
    public void inject(AutoLoginService service) {
        autoLoginServiceInjector.injectMembers(service);
    }

    /**
     * Both inputs are mandatory. Setters reject null with NullPointerException, build() rejects a
     * missing value with IllegalStateException, and the last value set wins.
     */
    public static final class Builder {
        private ServiceModule serviceModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public ServiceInjector build() {
            if (serviceModule == null) {
                throw new IllegalStateException("serviceModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new ServiceComponent(this);
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            if (serviceModule == null) {
                throw new NullPointerException("serviceModule");
            }
            this.serviceModule = serviceModule;
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
