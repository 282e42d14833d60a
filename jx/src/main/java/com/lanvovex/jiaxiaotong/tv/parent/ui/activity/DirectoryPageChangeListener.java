/*
 * Page listener for DirectoryActivity's pager: position 0 checks the directory tab, and every
 * other position checks the resource tab.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Checks DirectoryActivity's tab (folders, resources) of the page turned to.
 */
class DirectoryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final DirectoryActivity activity;

    DirectoryPageChangeListener(DirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        (position == 0 ? activity.directory : activity.resource).setChecked(true);
    }
}
