/*
 * Makes three page fragments once, in the constructor, and then hands out the same instances. Page
 * 0 shows the time range and classroom, page 1 shows the teacher, and page 2 starts empty until
 * showResources fills it. TITLES is indexed in the same order.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanDayResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.CoursePageFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The course detail's pages: the lesson (time, classroom), its teacher, and its resources, which
 * come from the server later (showResources).
 */
public class CoursePagerAdapter extends FragmentPagerAdapter {
    /**
     * Parallel to pages by index. Any position of 3 or more throws.
     */
    private static final String[] TITLES = {"课程信息", "授课老师", "课次资源"};
    private final List<CoursePageFragment> pages = new ArrayList<>();

    public CoursePagerAdapter(FragmentManager fm, WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean course) {
        super(fm);
        // The live teacher's name wins, and the other teacher field is used only when it is null.
        // An empty name is still taken.
        String teacher = course.getZhiBoLaoShiXingMing() != null ? course.getZhiBoLaoShiXingMing() : course.getLaoShiXingMing();
        // Two lines: "start-end" times, then the classroom.
        pages.add(CoursePageFragment.newInstance(new ArrayList<>(Arrays.asList(
                "时间：" + course.getQiShiShiJian() + "-" + course.getJieZhiShiJian(), "教室：" + course.getJiaoShiMingCheng()))));
        pages.add(CoursePageFragment.newInstance(new ArrayList<>(Arrays.asList("老师：" + teacher))));
        // Starts empty until the resources arrive.
        pages.add(CoursePageFragment.newInstance(new ArrayList<String>()));
    }

    /** Shows the resources' titles on the resources page. */
    public void showResources(ArrayList<String> titles) {
        // Index 2 is the resources page. This works only because the constructor always adds three
        // pages in this order.
        pages.get(2).setLines(titles);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
