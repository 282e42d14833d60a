/*
 * Stand-in for the michaelflisar RxBus2 RxBusBuilder under the obfuscated name the callers use (no
 * registry serves it): b_2.a(eventClass).a(owner).a(consumer) is
 * RxBusBuilder.create(eventClass).withBound(owner).subscribe(consumer).
 */
package com.michaelflisar.rxbus2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class b_2<T> {
    private final RxBusBuilder<T> builder;

    private b_2(Class<T> eventClass) {
        builder = RxBusBuilder.create(eventClass);
    }

    public static <T> b_2<T> a(Class<T> eventClass) {
        return new b_2<>(eventClass);
    }

    public b_2<T> a(Object owner) {
        builder.withBound(owner);
        return this;
    }

    public Disposable a(Consumer<? super T> consumer) {
        return builder.subscribe(consumer);
    }
}
