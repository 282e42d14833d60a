/*
 * Base for services that use one presenter. onCreate records the class name as the log tag, runs
 * initData, then attaches the service as the presenter's view, and onDestroy detaches it. Every
 * start command is logged and passed to handleIntent before the platform's default start result is
 * returned. buildComponent builds a ServiceInjector from the app-wide component and a
 * ServiceModule for this service.
 */
package com.talretix.tv.base;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.talretix.tv.app.App;
import com.talretix.tv.component2.ServiceComponent;
import com.talretix.tv.component2.ServiceInjector;
import com.talretix.tv.di.module.ServiceModule;

public abstract class BaseService<T extends MvpPresenter> extends Service implements MvpView {

    /**
     * Static, so all BaseService subclasses share one tag, set to the simple name of whichever
     * service ran onCreate last.
     */
    private static String logTag;

    protected ServiceInjector buildComponent() {
        // Each call builds a new component from the app-wide component and a ServiceModule
        // wrapping this service.
        return ServiceComponent.builder()
                .appComponent(App.getAppComponent())
                .serviceModule(createModule())
                .build();
    }

    /**
     * @return Module
     */
    private ServiceModule createModule() {
        return new ServiceModule(this);
    }

    protected T presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        logTag = this.getClass().getSimpleName();
        // initData runs before attach, mirroring how the activity bases set up views first.
        initData();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent may be null when the system restarts the service, and handleIntent receives
        // it unchanged.
        Log.i(logTag, "ExampleService-onStartCommand");
        //handle intents here
        handleIntent(intent);

        // Returns the platform's default start mode; override onStartCommand to choose a different
        // restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 处理启动服务的Intent
     * @param intent
     */
    protected void handleIntent(Intent intent) {

    }


    @Override
    public void showMessage(String message) {

    }


    @Override
    public void hideLoading() {

    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

}
