package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.ShiJuanPagerAdapter;

/**
 * The pages of a market resource (details, comments), in the order added.
 */
class ResourcePagerAdapter extends ShiJuanPagerAdapter {

    ResourcePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    Fragment getFragment(int position) {
        return getItem(position);
    }
}
