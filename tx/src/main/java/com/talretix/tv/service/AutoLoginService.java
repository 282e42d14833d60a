/*
 * Started-only service that signs in again with the credentials kept in preferences. initData has
 * the component inject the LoginPresenter, and handleIntent reads the remembered account and
 * password and hands both to presenter.login. The login result reaches onUserInfo, which ignores
 * it, and onBind returns null so clients cannot bind.
 */
package com.talretix.tv.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseService;
import com.talretix.tv.user.UserContract;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.presenter.login.LoginPresenter;

public class AutoLoginService extends BaseService<LoginPresenter> implements UserContract.View2 {

    @Override
    protected void initData() {
        buildComponent().inject(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void handleIntent(Intent intent) {
        String account = App.getPreferences().getRememberedAccount();
        String password = App.getPreferences().getRememberedPwd();
        presenter.login(account, password);
    }

    @Override
    public void onUserInfo(int code, String message, User user) {}
}
