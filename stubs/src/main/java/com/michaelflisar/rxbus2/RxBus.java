/*
 * Stand-in for the michaelflisar RxBus2 event bus (no registry serves it), on RxJava 2: send(event)
 * hands the event to every subscription made with RxBusBuilder for the event's class, on the
 * sender's thread, in the order they subscribed.
 */
package com.michaelflisar.rxbus2;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public final class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

    private RxBus() {
    }

    public static RxBus get() {
        return INSTANCE;
    }

    public void send(Object event) {
        processor.onNext(event);
    }

    <T> Flowable<T> observe(Class<T> eventClass) {
        return processor.ofType(eventClass);
    }
}
