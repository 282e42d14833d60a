package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.support.v4.view.ViewPager;

import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoFragment1_8;

/**
 * A new channel page checks its indicator (whose id is the page index) and takes the focus on its
 * first channel.
 */
class PinDaoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final PinDaoViewPagerActivity activity;

    PinDaoPageChangeListener(PinDaoViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.check(position);
        ((PinDaoFragment1_8) activity.viewpager.getAdapter().instantiateItem(activity.viewpager, position)).requestFirstFocus();
    }
}
