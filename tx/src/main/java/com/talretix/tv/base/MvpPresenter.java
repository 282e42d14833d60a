/*
 * Presenter contract: attachView hands the presenter its view and detachView takes it away.
 */
package com.talretix.tv.base;

public interface MvpPresenter<T extends MvpView> {
    void attachView(T view);
    void detachView();
}
