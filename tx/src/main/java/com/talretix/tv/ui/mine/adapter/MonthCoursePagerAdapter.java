/*
 * Pages through 200 months centred on the current month, with each page a MonthCourseFragment for
 * one year and month. Each fragment gets the org-switch flags, its page index and two filter
 * strings. Before creating a fragment, getItem checks the FragmentManager for one already
 * registered under a tag built from the pager's container id and page index, and returns that one
 * if found.
 */
package com.talretix.tv.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.mine.fragment.MonthCourseFragment;
import com.talretix.tv.util.CalendarUtils;

public class MonthCoursePagerAdapter extends ResPagerAdapter {

    private FragmentManager fragmentManager;

    /**
     * Recorded on each instantiateItem call before delegating; it stays 0 until the first call.
     */
    private int containerId;

    private String filterA;
    private String filterB;

    // Months are counted as year * 12 + (month - 1); the pages start 100 months before the current one
    private int baseMonthIndex = CalendarUtils.currentYear() * 12 + CalendarUtils.currentMonth() - 1;
    /**
     * Page 100 maps back to baseMonthIndex, which is the current month, so the current month sits
     * in the middle of the 200 pages. The base is fixed when the adapter is built.
     */
    private int startMonthIndex = baseMonthIndex - 100;

    private boolean canSwitchOrg;
    private boolean isSwitchEnabled;

    public MonthCoursePagerAdapter(FragmentManager fm, boolean canSwitchOrg, boolean isSwitchEnabled, String filterA, String filterB) {
        super(fm);
        this.canSwitchOrg = canSwitchOrg;
        this.isSwitchEnabled = isSwitchEnabled;
        this.filterA = filterA;
        this.filterB = filterB;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int index) {
        // The tag has the "android:switcher:<id>:<index>" form, so a fragment the FragmentManager
        // still holds after recreation is reused instead of duplicated.
        Fragment fragment = fragmentManager.findFragmentByTag(MonthCoursePagerAdapter.makeFragmentTag(containerId, index));
        if (fragment == null) {
            fragment = MonthCourseFragment.newInstance(getMonthYear(index), getMonthOfYear(index), canSwitchOrg, isSwitchEnabled, index, filterA, filterB);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The id is saved before calling super, so any getItem lookup made during this call builds
        // its tag from the current container.
        containerId = container.getId();
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // 200 pages cover 100 months before and 99 months after the current month.
        return 200;
    }

    public int getMonthYear(int index) {
        // Integer division by 12 recovers the year. For example, a sum of 12k + 11 gives year k.
        return (startMonthIndex + index) / 12;
    }

    public int getMonthOfYear(int index) {
        // The remainder is 0 to 11, and adding 1 gives months 1 to 12, so a sum of 12k + 11 gives
        // month 12 of year k.
        return (startMonthIndex + index) % 12 + 1;
    }


    /**
     * Builds the same view id and index tag that getItem searches the FragmentManager for.
     */
    private static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
