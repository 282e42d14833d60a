package com.lanvovex.jiaxiaotong.tv.parent.account.authenticator;

import android.os.AsyncTask;

import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;

/**
 * Checks the account's name (the "username" extra, or the typed one for a new account) and the
 * typed password with the server; the token handed back is the user's id, or null when the server
 * refuses them.
 */
class AuthTask extends AsyncTask<Void, Void, String> {

    private final AuthenticatorActivity activity;
    private String username;
    private String password;

    AuthTask(AuthenticatorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        username = activity.username;
        password = activity.getPasswordField().getText().toString();
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            LoginResult res = TalretixApplication.getInstance().getDataManager()
                    .login(username, password, 0, 0).toBlocking().single();
            return res.isSucceed() && res.getList() != null && !res.getList().isEmpty()
                    ? res.getList().get(0).getYongHuId() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String token) {
        activity.onAuthenticationResult2(token);
    }

    @Override
    protected void onCancelled() {
        activity.onAuthenticationCancel2();
    }
}
