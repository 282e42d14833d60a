package com.talretix.tv.di.module;

import android.app.Service;

/**
 * Each service uses this module to hand its own instance to the service component.
 */
public class ServiceModule {
    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    public Service provideService() {
        return service;
    }
}
