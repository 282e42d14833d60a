// Part of the NetEase NIM stand-in: the future the stand-in services return. The call is already
// done when it is made; setCallback posts its outcome to the main Looper.
package com.netease.nimlib.sdk;

public class PostedFuture<T> implements InvocationFuture<T> {
    private final T result;
    private final int code;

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
                if (code == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}
