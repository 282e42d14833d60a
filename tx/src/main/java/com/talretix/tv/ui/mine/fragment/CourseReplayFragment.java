/*
 * Loads the replay information for one course and shows it as a single page in a ViewPager.
 * initViews shows a loading overlay and asks the injected ReplayPresenter for replays, using the
 * course's lesson UUID, the course user id and the cached user's id. The answer arrives in
 * onReplayInfo. A response with a videoRecord becomes one Replay carrying that URL, and a response
 * without one but with a nonempty recording list becomes one Replay carrying the list. Either is
 * handed to a CourseReplayPagerFragment on a fresh ResPagerAdapter; otherwise an empty-state
 * message replaces the overlay.
 */
package com.talretix.tv.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.user.ReplayContract;
import com.talretix.tv.model.bean.MonthCourse;
import com.talretix.tv.model.bean.Replay;
import com.talretix.tv.model.bean.ReplayResponseTwo;
import com.talretix.tv.presenter.login.ReplayPresenter;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseReplayFragment extends BaseFragment<ReplayPresenter> implements ReplayContract.View2 {

    @BindView(R.id.content)
    RelativeLayout view_content;
    @BindView(R.id.viewpager)
    ViewPager view_viewpager;

    MonthCourse course;

    public static Fragment newInstance(MonthCourse course) {
        Fragment fragment = new CourseReplayFragment();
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
        // initViews calls loadReplay.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_replay;
    }

    @Override
    protected void initViews() {

        loadingView = addLoadingView(activity,view_content);
        loadingView.showLoading(true);
        view_viewpager.setPageMargin(0);
        // Keeps up to three pages on each side of the current one alive, with no gap between
        // pages.
        view_viewpager.setOffscreenPageLimit(3);

        // Needs a cached user to be present, because its id is sent with the replay request.
        String yongHuId = App.getCachedUser().getYongHuId();
        presenter.loadReplay(course.getErpDaKeBiaoKeCiUuid(), course.getLanvovexUserId(),yongHuId);
    }

    @Override
    public void onReplayInfo(int result, String msg, ReplayResponseTwo m) {
        // A result other than 1 changes nothing, so the loading overlay stays as it was.
        if (result == 1) {
            if (m != null && !TextUtils.isEmpty(m.getVideoRecord())) {

                FragmentManager fragmentManager = getChildFragmentManager();
                List<Replay> replays = new ArrayList<>();
                Replay replay = new Replay();
                replay.setVideoRecord(m.getVideoRecord());

                replay.setBuyType(m.getBuyType());
                
                // Cover URL and file name are copied only when non-empty; otherwise the Replay
                // keeps whatever it holds by default.
                if(!TextUtils.isEmpty(m.getLuBoFengMianUrl())){
                    replay.setLuBoFengMianUrl(m.getLuBoFengMianUrl());
                }
                if(!TextUtils.isEmpty(m.getRecordName())){
                    replay.setFileName(m.getRecordName());
                }
                
                replays.add(replay);
                ResPagerAdapter adapter = new ResPagerAdapter(fragmentManager);
                view_viewpager.setAdapter(adapter);

                // Reuse the page fragment if it is already attached
                Fragment f = fragmentManager.findFragmentByTag(getSwitcherFragmentTag(view_viewpager.getId(), 0));
                if (f != null) {
                    adapter.addFragment(f);
                } else {
                    // replays was created as an ArrayList, so the cast holds.
                    adapter.addFragment(CourseReplayPagerFragment.newInstance((ArrayList<Replay>) replays, course));
                }
                adapter.notifyDataSetChanged();
                loadingView.showResult(true, false);
            } else if (m != null && TextUtils.isEmpty(m.getVideoRecord()) && m.getList() != null && m.getList().size() > 0) {
                FragmentManager fragmentManager = getChildFragmentManager();
                List<Replay> replays = new ArrayList<>();

                ResPagerAdapter adapter = new ResPagerAdapter(fragmentManager);
                view_viewpager.setAdapter(adapter);

                Replay replay = new Replay();
                replay.setRecordingList(m.getList());
                replay.setBuyType(m.getBuyType());
                replays.add(replay);
                // Same reuse check as in the first branch, using the tag for page 0.
                Fragment f = fragmentManager.findFragmentByTag(getSwitcherFragmentTag(view_viewpager.getId(), 0));
                if (f != null) {
                    adapter.addFragment(f);
                } else {
                    adapter.addFragment(CourseReplayPagerFragment.newInstance((ArrayList<Replay>) replays, course));
                }
                adapter.notifyDataSetChanged();
                loadingView.showResult(true, false);
            } else {
                // Covers a null response, or one with neither a videoRecord nor any recordings.
                loadingView.showResult(false, false, "暂无课程回放！");
            }
        }
    }

    // Tag format used for fragments of a pager adapter
    private static String getSwitcherFragmentTag(int viewId, long id) {
        // For a pager with id 100 and item id 0, this gives "android:switcher:100:0".
        return "android:switcher:" + viewId + ":" + id;
    }

}
