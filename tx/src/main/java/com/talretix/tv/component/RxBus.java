/*
 * A process-wide event bus: any code posts an object, and every subscriber currently attached to
 * the returned Flowable receives it. Events posted before subscribing are not replayed.
 */
package com.talretix.tv.component;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    private final io.reactivex.processors.FlowableProcessor<Object> processor;

    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    private RxBus() {
        // toSerialized lets post be called from several threads at once.
        processor = PublishProcessor.create().toSerialized();
    }

    public static RxBus getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void post(Object o) {
        processor.onNext(o);
    }

    /** The posted events, for listeners to subscribe to. */
    public Flowable<Object> toFlowable() {
        return processor;
    }

}
