package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ClearDialog;

/**
 * OK on "not signed in" opens the login.
 */
class LoginDialogListener implements ClearDialog.ClearDialogListener {

    private final Activity activity;

    LoginDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doSth(boolean ok) {
        if (ok) activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
