/*
 * Runs a single shared repeating timer: interval cancels any earlier one before starting, and
 * cancel disposes it; the state is static, so starting a timer from anywhere replaces the one
 * running.
 */
package com.talretix.tv.util;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * One repeating timer: interval starts it (cancelling a running one), ticks reach the callback on
 * the main thread, cancel stops it.
 */
public class TimerUtil {
    private static Disposable disposable;

    public interface TimerCallback {
        void onTick(long interval);
    }

    public static void interval(final long millis, final TimerCallback callback) {
        cancel();
        // The first tick comes one period after the call, not at once.
        disposable = Flowable.interval(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // The callback receives the period in milliseconds, not the tick count.
                        callback.onTick(millis);
                    }
                });
    }

    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
