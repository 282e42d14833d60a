package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ClearDialog;

/**
 * OK on "not signed in" opens the login for request 4; signed in, the login only finishes with
 * result 5, and the screen reloads.
 */
class LoginDialogListener implements ClearDialog.ClearDialogListener {

    private final Activity activity;

    LoginDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doSth(boolean ok) {
        if (ok) activity.startActivityForResult(new Intent(activity, LoginActivity.class)
                .putExtra("args_finish_login_immediately", true), 4);
    }
}
