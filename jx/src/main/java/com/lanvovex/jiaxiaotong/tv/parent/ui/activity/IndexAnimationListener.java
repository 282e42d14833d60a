package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

/**
 * Ends the splash: once the logo has faded in, a signed-in user goes to the home screen, anyone else
 * to the login.
 */
class IndexAnimationListener implements Animation.AnimationListener {

    private final IndexActivity activity;

    IndexAnimationListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Class<?> next = LoginUtil.isLoggedIn(activity) ? MainActivity.class : LoginActivity.class;
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
