// Stand-in for the NetEase NIM AVChat SDK's AVChatCallback: the outcome of a room call.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
