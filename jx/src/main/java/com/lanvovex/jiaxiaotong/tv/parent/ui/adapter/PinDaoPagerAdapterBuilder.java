/*
 * Collects fragments in the order addFragment is called, each call returning the builder for
 * chaining. build then wraps them, together with the fragment manager, in a PinDaoPagerAdapter.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the channel pages in order and builds their PinDaoPagerAdapter.
 */
public class PinDaoPagerAdapterBuilder {
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments = new ArrayList<>();

    public PinDaoPagerAdapterBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public PinDaoPagerAdapterBuilder addFragment(Fragment fragment) {
        fragments.add(fragment);
        return this;
    }

    public PinDaoPagerAdapter build() {
        // Every build passes the same list, so adapters from repeated builds share it along with
        // any later additions.
        return new PinDaoPagerAdapter(fragmentManager, fragments);
    }
}
