/*
 * Loads a course's resource list and shows it in a ViewPager, nine resources per page. initViews
 * shows a loading overlay and asks the injected CoursePresenter for the resources of the course's
 * lesson UUID. The answer arrives in onCourseList. An empty or null list shows an empty-state
 * message; otherwise the list is cut into chunks of nine, each becomes a CourseResPagerFragment on
 * a new ResPagerAdapter, and the overlay is cleared.
 */
package com.talretix.tv.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.user.CourseListContract;
import com.talretix.tv.model.bean.CourseRes;
import com.talretix.tv.model.bean.MonthCourse;
import com.talretix.tv.presenter.login.CoursePresenter;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseResFragment extends BaseFragment<CoursePresenter> implements CourseListContract.View2 {
    @BindView(R.id.content)
    RelativeLayout view_content;
    @BindView(R.id.viewpager)
    ViewPager view_viewpager;

    MonthCourse course;

    public static Fragment newInstance(MonthCourse course) {
        Fragment fragment = new CourseResFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("agr_courseinfo", course);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            course = (MonthCourse) getArguments().get("agr_courseinfo");
        }
    }

    @Override
    protected void initViews2() {
        // Fills presenter through the injection component; presenter has to be set before
        // initViews calls loadCourse.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_res;
    }

    @Override
    protected void initViews() {
        loadingView = addLoadingView(activity, view_content);
        loadingView.showLoading(true);
        presenter.loadCourse(course.getErpDaKeBiaoKeCiUuid());
    }

    @Override
    public void onCourseList(int result, String msg, List<CourseRes> datas) {
        // A result other than 1 changes nothing, so the loading overlay stays up.
        if (result == 1) {
            if (datas == null || datas.isEmpty()) {
                loadingView.showResult(false, false, "暂无课次资源！");
            } else {
                ResPagerAdapter adapter = new ResPagerAdapter(getChildFragmentManager());
                // Split the resources into pages of nine
                List<CourseRes> courseRes = null;
                for (int i = 0; i < datas.size(); i++) {
                    // For 20 items: i=0 starts a list and i=8 adds a page of items 0–8; i=9 starts
                    // a list and i=17 adds items 9–17; i=18 starts a list and i=19, the last item,
                    // adds a page of 18–19. That gives three pages of 9, 9 and 2.
                    if (i % 9 == 0) {
                        courseRes = new ArrayList<>();
                    }
                    // courseRes is always set by then, because i=0 passes the modulo test first.
                    if (courseRes != null) {
                        courseRes.add(datas.get(i));
                    }
                    if (i % 9 == 8 || i == (datas.size() - 1)) {
                        adapter.addFragment(CourseResPagerFragment.newInstance((ArrayList<CourseRes>) courseRes, course));
                    }
                }
                // The adapter is attached only after every page has been added to it.
                view_viewpager.setAdapter(adapter);
                loadingView.showResult(true, false);
            }
        }
    }

}
