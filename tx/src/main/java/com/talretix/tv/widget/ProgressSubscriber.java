package com.talretix.tv.widget;

import com.talretix.tv.base.MvpView;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * A request's subscriber: the caller handles onNext; the view's loading state ends when the
 * request ends, and an error is shown on the view. A detached (null) view is skipped.
 */
public abstract class ProgressSubscriber<T> extends DisposableSubscriber<T> {
    private final MvpView view;

    public ProgressSubscriber(MvpView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable t) {
        if (view != null) {
            view.hideLoading();
            view.showMessage(t.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
