/*
 * Pages over a fixed list of fragments in list order, and the page count is the list size. The
 * constructor is package-private, so instances come from PinDaoPagerAdapterBuilder.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The channel pages (PinDaoPagerAdapterBuilder gathers them).
 */
public class PinDaoPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    PinDaoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is the builder's own, so a fragment added to the builder after build also lands
        // in this adapter.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
