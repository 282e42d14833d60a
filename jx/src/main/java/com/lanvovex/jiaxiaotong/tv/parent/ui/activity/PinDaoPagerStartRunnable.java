package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.PinDaoPagerAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoFragment1_8;

/**
 * Once the channel pages are shown, the focus goes to the first channel of the first page.
 */
class PinDaoPagerStartRunnable implements Runnable {
    private final PinDaoViewPagerActivity activity;
    private final PinDaoPagerAdapter adapter;

    PinDaoPagerStartRunnable(PinDaoViewPagerActivity activity, PinDaoPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && adapter.getCount() > 0) {
            ((PinDaoFragment1_8) adapter.getItem(0)).requestFirstFocus();
        }
    }
}
