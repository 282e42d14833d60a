/*
 * Base presenter that holds the attached view and a lazily created CompositeDisposable of running
 * requests. Detaching nulls the view and clears every tracked subscription.
 */
package com.talretix.tv.base;

import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 每个presenter的基类
 */
public class BasePresenter<T extends MvpView> implements MvpPresenter<T> {
    protected T view;
    protected CompositeDisposable disposables;

    protected void clearDisposables() {
        if (disposables != null)
            disposables.clear();
    }

    protected void addDisposable(Disposable disposable) {
        // Disposables are tracked only while a view is attached; one passed after detachView is
        // not added to the set.
        if (view != null) {
            if (disposables == null)
                disposables = new CompositeDisposable();
            disposables.add(disposable);
        }
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        Log.e(getClass().getSimpleName(), "detachView");
        this.view = null;
        clearDisposables();
    }
}
