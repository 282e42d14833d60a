package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves the remote's focus into the login page that comes into view.
 */
class LoginPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final LoginActivity activity;

    LoginPageChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        View page = ((LoginPagerAdapter) activity.viewpager.getAdapter()).getItem(position).getView();
        if (page != null) {
            page.requestFocus();
        }
    }
}
