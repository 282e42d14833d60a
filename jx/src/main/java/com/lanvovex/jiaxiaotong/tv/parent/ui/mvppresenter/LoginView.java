package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import android.graphics.Bitmap;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;

/**
 * What LoginPresenter shows: the QR code and its expiry, the login's result, loading and failures.
 */
public interface LoginView {
    void showQrCode(Bitmap bitmap);

    void showExpired(String message);

    void hideExpired();

    /** The server's answer to a login (account or QR); on success the user is already stored. */
    void onLoginResult(LoginResult res);

    void showMessage(String message);

    /** A login request failed (network). */
    void onLoginError(Throwable error);

    void onErrorDetail(Throwable throwable, String message);

    void onErrorCode(Throwable throwable, String message, ErrorCallback callback);

    void showLoading(boolean b);

    /** The QR code's polling failed (network). */
    void onFailure(Throwable error);

    void onRetry();

    void onComplete();
}
