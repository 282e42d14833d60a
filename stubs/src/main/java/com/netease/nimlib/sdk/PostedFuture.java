// Part of the NetEase NIM stand-in: the future the stand-in services return. The call is already
// done when it is made; setCallback posts its outcome to the main Looper, unless it was aborted.
package com.netease.nimlib.sdk;

public class PostedFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int code;
    private volatile boolean aborted;

    private PostedFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public static <T> PostedFuture<T> success(T result) {
        return new PostedFuture<>(result, 200);
    }

    public static <T> PostedFuture<T> failure(int code) {
        return new PostedFuture<>(null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        LocalHost.post(new Runnable() {
            public void run() {
                if (aborted) {
                    return;
                }
                if (code == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
