/*
 * Dagger members injector for BaseService subclasses: it first runs the Service members injector
 * on the instance, then fills its presenter field from the presenter Provider.
 */
package com.talretix.tv.base;

import android.app.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseServiceInjector<T extends MvpPresenter> implements MembersInjector {

    private final MembersInjector<Service> membersInjector;
    private final Provider<T> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // The raw argument is cast, so passing anything but a BaseService throws
        // ClassCastException.
        injectPresenter((BaseService) instance);
    }

    public BaseServiceInjector(MembersInjector<Service> membersInjector, Provider<T> presenterProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }


    public void injectPresenter(BaseService<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            membersInjector.injectMembers(instance);
            // Base members are injected first; the presenter is whatever the provider returns on
            // this call.
            instance.presenter = presenterProvider.get();
        }
    }

    public static <T extends MvpPresenter> MembersInjector<BaseService<T>> create(MembersInjector<Service> membersInjector, Provider<T> presenterProvider) {
        return new BaseServiceInjector<T>(membersInjector, presenterProvider);
    }

}
