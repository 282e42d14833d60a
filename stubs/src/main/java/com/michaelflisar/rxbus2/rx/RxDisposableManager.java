/*
 * Stand-in for the michaelflisar RxBus2 RxDisposableManager (no registry serves it): keeps the
 * subscriptions bound to each owner; unsubscribe(owner) disposes them all.
 */
package com.michaelflisar.rxbus2.rx;

import java.util.IdentityHashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class RxDisposableManager {
    private static final Map<Object, CompositeDisposable> BOUND = new IdentityHashMap<>();

    private RxDisposableManager() {
    }

    public static synchronized void addDisposable(Object owner, Disposable disposable) {
        CompositeDisposable disposables = BOUND.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            BOUND.put(owner, disposables);
        }
        disposables.add(disposable);
    }

    public static synchronized void unsubscribe(Object owner) {
        CompositeDisposable disposables = BOUND.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
