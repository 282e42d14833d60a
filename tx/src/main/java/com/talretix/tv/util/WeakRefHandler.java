/*
 * A Handler that holds its target through a WeakReference, so get returns null once the target is
 * collected and callers must check.
 */
package com.talretix.tv.util;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有目标对象的Handler
 */
public class WeakRefHandler<T> extends Handler {

    private WeakReference<T> reference;

    public WeakRefHandler(T t) {
        reference = new WeakReference<>(t);
    }

    public T get() {
        return reference.get();
    }
}
