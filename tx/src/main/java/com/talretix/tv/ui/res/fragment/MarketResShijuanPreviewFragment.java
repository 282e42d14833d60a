/*
 * Shows a market resource as a swipeable series of pages. newInstance stores the resource id in
 * the arguments, onCreate reads it back, onAttach requires the host activity to implement
 * BaseResultCallback, and initViews builds the pager adapter before asking the presenter to load
 * the detail. The presenter answers through onExamPaperDetail, which first hands the response to
 * the host and then, when the nested list has entries, adds one ShijuanFragment page per entry in
 * each group's timu list. The fragment also listens to its own pager so a current/total counter
 * follows swipes.
 */
package com.talretix.tv.ui.res.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.model.bean.MyResDetailShijuan;
import com.talretix.tv.model.bean.MyResDetailShijuanResponse;
import com.talretix.tv.presenter2.MyResDetailShijuanPresenter;
import com.talretix.tv.resource.callback.ExamPaperDetailContract;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;
import com.talretix.tv.ui.myres.fragment.ShijuanFragment;

public class MarketResShijuanPreviewFragment extends BaseFragment<MyResDetailShijuanPresenter>
        implements ViewPager.OnPageChangeListener, ExamPaperDetailContract.Callback {
    /**
     * Bundle key shared by newInstance when writing the id and onCreate when reading it.
     */
    private static final String ARG_RES_ID = "ARG_RES_ID";
    @BindView(R.id.view_viewpager)
    ViewPager view_viewpager;
    @BindView(R.id.view_progress)
    SeekBar view_progress;
    @BindView(R.id.view_currenttime)
    TextView view_currenttime;
    @BindView(R.id.view_totaltime)
    TextView view_totaltime;
    @BindView(R.id.view_play)
    ImageButton view_play;
    @BindView(R.id.view_currentPage)
    TextView view_currentPage;
    private String resId;
    /**
     * Host activity, set in onAttach; receives every response passed to onExamPaperDetail.
     */
    private BaseResultCallback callback;
    private ResPagerAdapter pagerAdapter;

    public static MarketResShijuanPreviewFragment newInstance(String resId) {
        MarketResShijuanPreviewFragment fragment = new MarketResShijuanPreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RES_ID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments resId stays null and is still passed to loadShijuanDetail.
        if (getArguments() != null) resId = getArguments().getString(ARG_RES_ID);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Checked here so a wrong host fails at attach time rather than when the first response
        // arrives.
        if (!(activity instanceof BaseResultCallback)) {
            throw new IllegalStateException(
                    activity.getClass().getName()
                            + " 必须实现 "
                            + BaseResultCallback.class.getName());
        }
        callback = (BaseResultCallback) activity;
    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_myres_shijuan;
    }

    @Override
    protected void initViews() {
        pagerAdapter = new ResPagerAdapter(getChildFragmentManager());
        view_viewpager.setAdapter(pagerAdapter);
        view_viewpager.setCurrentItem(0);
        // Keeps up to four pages on each side of the current one alive while swiping.
        view_viewpager.setOffscreenPageLimit(4);

        presenter.loadShijuanDetail(resId);
    }

    @Override
    public void onExamPaperDetail(int code, String msg, MyResDetailShijuanResponse resp) {
        try {
            // The host is told before any check, so it also receives empty responses.
            callback.onResult(resp);
            if (resp.getShiJuanList() == null || resp.getShiJuanList().getList().isEmpty())
                return;
            if (!TextUtils.isEmpty(resp.getShiJuanList().getAudioPath())) setupAudio();

            view_currentPage.setBackgroundColor(Color.WHITE);

            populatePages(resp);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setupAudio() {

    }

    private void populatePages(MyResDetailShijuanResponse resp) {
        // Page index running across all groups, e.g. groups with 2 and 3 entries give pages 0 to
        // 4.
        int index = 0;
        // Taken from the first entry of resp.getList(), or 0 when that list is empty; every page
        // gets the same value.
        int shijuanDaTiZhuangTai = 0;
        if (resp != null && !resp.getList().isEmpty()) {
            MyResDetailShijuan m = resp.getList().get(0);
            shijuanDaTiZhuangTai = m.getShiJuanDaTiZhuangTai();
        }

        for (MyResDetailShijuanResponse.ShiJuanTiMuListDetail e : resp.getShiJuanList().getList()) {
            // Groups with a null or empty timu list add no page and do not advance index.
            if (e.getTimu() == null || e.getTimu().isEmpty()) continue;

            for (MyResDetailShijuanResponse.ShiJuanTiMuInfo info : e.getTimu()) {
                pagerAdapter.addFragment(
                        ShijuanFragment.newInstance(
                                info,
                                index,
                                shijuanDaTiZhuangTai,
                                resp.getShiJuanList().getAudioPath()),
                        info.getTypeName());
                index++;
            }
        }
        view_viewpager.addOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();
        // The listener just added has not reported the current page, so the counter is set by
        // hand; the guard skips the no-page case, which would show 1/0.
        if (pagerAdapter.getCount() > 0) onPageSelected(view_viewpager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(
            int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so position 2 of 5 pages shows 3/5.
        view_currentPage.setText(position + 1 + "/" + pagerAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
