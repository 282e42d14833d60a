/*
 * Stand-in for the michaelflisar RxBus2 RxBusBuilder (no registry serves it):
 * create(eventClass).withBound(owner).subscribe(consumer) receives the events of that class sent
 * through RxBus; a subscription bound to an owner ends with RxDisposableManager.unsubscribe(owner).
 * An exception thrown by the consumer is logged and ends that subscription.
 */
package com.michaelflisar.rxbus2;

import android.util.Log;

import com.michaelflisar.rxbus2.rx.RxDisposableManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RxBusBuilder<T> {
    private final Class<T> eventClass;
    private Object bound;

    private RxBusBuilder(Class<T> eventClass) {
        this.eventClass = eventClass;
    }

    public static <T> RxBusBuilder<T> create(Class<T> eventClass) {
        return new RxBusBuilder<>(eventClass);
    }

    public RxBusBuilder<T> withBound(Object owner) {
        bound = owner;
        return this;
    }

    public Disposable subscribe(Consumer<? super T> consumer) {
        Disposable disposable = RxBus.get().observe(eventClass).subscribe(consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Log.e("RxBus", "subscriber of " + eventClass.getName() + " failed", error);
            }
        });
        if (bound != null) {
            RxDisposableManager.addDisposable(bound, disposable);
        }
        return disposable;
    }
}
