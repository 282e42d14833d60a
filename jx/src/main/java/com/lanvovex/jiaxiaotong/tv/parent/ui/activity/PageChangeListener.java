package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the market resource's tab (details, comments) checked as its page shows.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ResourcesMarketDetailActivity activity;

    PageChangeListener(ResourcesMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        (position == 0 ? activity.rb_xiangqing : activity.rb_pinglun).setChecked(true);
    }
}
