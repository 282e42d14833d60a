/*
 * Loads an exam paper's detail for the cached user and shows its questions as swipeable pages with
 * a current/total page counter. newInstance puts the resource id in the arguments and onCreate
 * reads it back. onAttach requires the host activity to accept results, initViews2 injects the
 * presenter, and initViews sets up the pager and asks the presenter for the detail.
 * onShijuanDetail passes every response to the host and, when the paper holds questions, builds
 * one child page per question.
 */
package com.talretix.tv.ui.myres.fragment;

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
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.contract.ShijuanDetailContract;
import com.talretix.tv.di.ShijuanPresenter;
import com.talretix.tv.model.bean.MyResDetailShijuanResponse;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;

public class ResShijuanFragment extends BaseFragment<ShijuanPresenter> implements ViewPager.OnPageChangeListener, ShijuanDetailContract.View2 {

    private static final String ARG_RES_ID = "ARG_RES_ID";

    @BindView(R.id.view_viewpager) ViewPager view_viewpager;
    @BindView(R.id.view_currentPage) TextView view_currentPage;
    @BindView(R.id.view_progress) SeekBar view_progress;
    @BindView(R.id.view_currenttime) TextView view_currenttime;
    @BindView(R.id.view_totaltime) TextView view_totaltime;
    @BindView(R.id.view_play) ImageButton view_play;

    /**
     * Receives every detail response. onAttach sets it or throws, so it is non-null once the
     * fragment is attached.
     */
    private BaseResultCallback host;
    private ResPagerAdapter pagerAdapter;

    private String resId;

    /**
     * The id goes into the arguments Bundle, which Android keeps when it re-creates the fragment.
     */
    public static ResShijuanFragment newInstance(String resId) {
        ResShijuanFragment fragment = new ResShijuanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RES_ID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resId = getArguments().getString(ARG_RES_ID);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing fast here means onShijuanDetail can call host without a null check. The message
        // says the activity must implement the callback.
        if (activity instanceof BaseResultCallback) {
            host = (BaseResultCallback) activity;
        } else {
            throw new IllegalStateException(activity.getClass().getName() + " 必须实现 " + BaseResultCallback.class.getName());
        }
    }

    @Override
    protected void initViews2() {
        // Sets presenter, which initViews dereferences, so this injection has to run first.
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
        // Keeps up to four pages on each side of the current one, so nearby question fragments
        // stay alive while paging.
        view_viewpager.setOffscreenPageLimit(4);

        String yonghuId = App.getCachedUser().getYongHuId();
        // The loaded paper comes back through onShijuanDetail, where the pages are built.
        presenter.loadExamDetail(yonghuId, resId);
    }

    @Override
    public void onShijuanDetail(int page, String accessToken, MyResDetailShijuanResponse response) {
        try {
            // The host is told before any check, so it also sees empty responses.
            host.onResult(response);

            //判断空指针
            if (response.getShiJuanList() == null) {
                return;
            }
            //判断列表是否为空
            if (response.getShiJuanList().getList() == null || response.getShiJuanList().getList().isEmpty()) {
                return;
            }
            //判断是否有音频
            if (!TextUtils.isEmpty(response.getShiJuanList().getAudioPath())) {
                playAudio();
            }
            view_currentPage.setBackgroundColor(Color.WHITE);
            bindQuestions(response);
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    private void playAudio() {
    }

    private void bindQuestions(MyResDetailShijuanResponse response) {
        //判断空指针
        int daotizhuangtai = (response == null || response.getList() == null || response.getList().isEmpty())
                ? 0
                : response.getList().get(0).getShiJuanDaTiZhuangTai();

        // k numbers questions across all groups. Groups of 2 and 3 questions give pages 0 to 4,
        // and a group without questions is skipped without using a number.
        int k = 0;
        for (MyResDetailShijuanResponse.ShiJuanTiMuListDetail detail : response.getShiJuanList().getList()) {
            if (detail.getTimu() == null || detail.getTimu().isEmpty()) {
                continue;
            }
            for (MyResDetailShijuanResponse.ShiJuanTiMuInfo questionEntity : detail.getTimu()) {
                ShijuanFragment shijuanFragment = ShijuanFragment.newInstance(questionEntity, k, daotizhuangtai, response.getShiJuanList().getAudioPath());
                pagerAdapter.addFragment(shijuanFragment, questionEntity.getTypeName());
                k++;
            }
        }
        view_viewpager.addOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();
        // With five pages the counter starts at 1/5. If no question was added, the counter text
        // stays unchanged.
        if (pagerAdapter.getCount() > 0) {
            String page = "1/" + pagerAdapter.getCount();
            view_currentPage.setText(page);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so selecting the third of five pages shows 3/5.
        String page = (position +1) + "/" + pagerAdapter.getCount();
        view_currentPage.setText(page);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
