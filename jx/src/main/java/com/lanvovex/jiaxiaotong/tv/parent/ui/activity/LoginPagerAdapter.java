package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.LoginAccountFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.LoginQRCodeFragment;

/**
 * The login's two pages: 0 the QR code, 1 account and password. Both are made once, so getItem
 * hands out the page that is shown.
 */
class LoginPagerAdapter extends FragmentPagerAdapter {

    private final LoginQRCodeFragment qrCodeFragment;
    private final LoginAccountFragment accountFragment;

    /** finishImmediately: after signing in, the login only finishes (with result 5). */
    LoginPagerAdapter(FragmentManager fm, boolean finishImmediately) {
        super(fm);
        qrCodeFragment = LoginQRCodeFragment.newInstance(finishImmediately);
        accountFragment = LoginAccountFragment.newInstance(finishImmediately);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? qrCodeFragment : accountFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /** Each page takes the location in its own parameter order. */
    void setLocation(double latitude, double longitude) {
        qrCodeFragment.setLocation(longitude, latitude);
        accountFragment.setLocation(latitude, longitude);
    }
}
