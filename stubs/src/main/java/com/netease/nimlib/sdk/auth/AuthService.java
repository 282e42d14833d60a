// Stand-in for the NetEase NIM SDK's AuthService: signs an account in and out of this process's
// stand-in host. Any account with a non-empty token is let in (there is no NIM server to ask).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalHost;
import com.netease.nimlib.sdk.PostedFuture;

public class AuthService {
    /** Code of a login without account or token. */
    private static final int CODE_BAD_LOGIN = 302;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return PostedFuture.failure(CODE_BAD_LOGIN);
        }
        LocalHost.setAccount(info.getAccount());
        return PostedFuture.success(info);
    }

    public void logout() {
        LocalHost.setAccount(null);
    }
}
