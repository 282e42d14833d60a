/*
 * Builds transformers that subscribe upstream work on the io scheduler and deliver items and
 * terminal events on the Android main thread.
 */
package com.talretix.tv.util;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and deliver on the main thread.
 */
public class RxSchedulers {

    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same as applySchedulers; each call returns a new transformer.
     */
    public static <T> FlowableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }
}
