package com.talretix.tv.util;

import io.reactivex.FlowableTransformer;

/**
 * Thread switching for the resource presenters: io for the request, main thread for the result.
 */
public class RxUtil {

    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return RxSchedulers.applySchedulers();
    }
}
