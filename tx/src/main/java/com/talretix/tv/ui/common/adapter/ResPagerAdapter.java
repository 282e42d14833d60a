/*
 * Serves fragments to a ViewPager from one list, with titles and icons kept in parallel lists
 * aligned by index. addFragment appends to all three, and the title and icon getters answer null
 * and 0 beyond their lists. getItemPosition answers POSITION_NONE for every fragment, so each
 * notifyDataSetChanged recreates every page rather than reusing any.
 */
package com.talretix.tv.ui.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a ViewPager: fragments with optional titles and tab icons. The list given to the
 * constructor is kept, so pages the caller adds to it show after notifyDataSetChanged; clear()
 * drops all pages.
 */
public class ResPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();

    public ResPagerAdapter(FragmentManager fm) {
        this(fm, new ArrayList<Fragment>());
    }

    @SuppressWarnings("unchecked")
    public ResPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // The cast lets addFragment append to the caller's own list, which is kept by reference.
        this.fragments = (List<Fragment>) fragments;
    }

    public void addFragment(Fragment fragment) {
        addFragment(fragment, 0, null);
    }

    public void addFragment(Fragment fragment, String title) {
        addFragment(fragment, 0, title);
    }

    public void addFragment(Fragment fragment, int iconRes, String title) {
        fragments.add(fragment);
        // Fragments put straight into the list have no title or icon, so both lists are padded
        // with null and 0 up to the new index. Example: with 3 fragments and empty titles, the add
        // makes 4, pads 3 entries, and the title lands at index 3.
        while (titles.size() < fragments.size() - 1) {
            titles.add(null);
            icons.add(0);
        }
        titles.add(title);
        icons.add(iconRes);
    }

    public int getPageIcon(int position) {
        // Positions past the icon list, such as pages added straight into the fragment list, give
        // 0.
        return position < icons.size() ? icons.get(position) : 0;
    }

    public void clear() {
        fragments.clear();
        titles.clear();
        icons.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
