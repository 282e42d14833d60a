// Stand-in for the NetEase NIM SDK's InvocationFuture: a call whose outcome goes to the callback set.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
