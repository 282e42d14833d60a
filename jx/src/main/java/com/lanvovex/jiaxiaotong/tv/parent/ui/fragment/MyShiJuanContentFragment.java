/*
 * Shows a test-paper resource as a pager of question pages, with an optional listening-audio
 * fragment and a "current/total" counter. The detail result and resource id arrive through the
 * arguments bundle. onActivityCreated schedules the pager build one second later through a
 * WeakHandler and, when the paper is flagged for update, shows a dialog offering to update it.
 * Page changes stop audio, refresh the counter and notify the hosting activity, which must
 * implement ShiJuanInteractionListener; handleKeyEvent, stopPlayback and startCurrentPage let that
 * activity forward keys and control playback.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.ShiJuanPagerAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.ResourceScrollListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.jlatexmath.JLatexMathManager;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.WeakHandler;

/**
 * 我的资源 试卷资源 打开 主页面
 */

public class MyShiJuanContentFragment extends BaseMyResourceDetailFragment implements ViewPager.OnPageChangeListener, ResourceScrollListener {

    /**
     * onActivityCreated reads this without a null check, so newInstance must receive a non-null
     * entity.
     */
    MyShiJuanResourceDetailResult result;
    WeakHandler handler;
    @BindView(R.id.talretix)
    TextView talretix;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Created only when the paper has an audio path and otherwise stays null, which handleKeyEvent
     * and stopPlayback check for.
     */
    FragmentTingLi tingLiFragment;

    private ShiJuanPagerAdapter pagerAdapter;
    String wodeZiyuanId;

    public static MyShiJuanContentFragment newInstance(MyShiJuanResourceDetailResult entity, String myResourceId) {
        MyShiJuanContentFragment fragment = new MyShiJuanContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("shijuan_info", entity);
        args.putString("shijuan_wodeziyuanid", myResourceId);
        fragment.setArguments(args);
        return fragment;
    }

    public MyShiJuanContentFragment() {
        // Required empty public constructor
    }

    ShiJuanInteractionListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ShiJuanInteractionListener) {
            listener = (ShiJuanInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            result = (MyShiJuanResourceDetailResult) getArguments().getSerializable("shijuan_info");
            wodeZiyuanId = getArguments().getString("shijuan_wodeziyuanid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_shijuan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHandler();
        // The update prompt appears only when the flag equals 1 and a market resource id exists;
        // the listener can be cast to Context because onAttach stored the activity in it.
        if (result.getShiFouXuYaoGengXin() == 1
                && result.getShiChangZiYuanId() != null) {//需要更新
            //弹窗提示更新
            new AlertDialogBuilder((Context) listener)
                    .setMessage("你获取的该资源在市场资源重新发布了，是否立即更新？")
                    .setPositiveButton("确定", new UpdateConfirmListener(this))
                    .setNegativeButton("取消", new UpdateCancelListener(this))
                    .create()
                    .show();
        }
    }

    private void initHandler() {
        handler = new WeakHandler(this);
        // Posts SetupViewPagerTask to run 1000 ms later, after the views have been bound in
        // onCreateView.
        handler.postDelayed(new SetupViewPagerTask(this), 1000);
    }

    final void setupViewPager() {
        pagerAdapter = new ShiJuanPagerAdapter(getChildFragmentManager());
        //获取答题状态
        int daTiZhuangTai = 0;
        if (!ListUtil.isEmpty(result.getList())) {
            daTiZhuangTai = result.getList().get(0).getShiJuanDaTiZhuangTai();
        }
        if (result != null && result.getShiJuanList() != null
                && !ListUtil.isEmpty(result.getShiJuanList().getList())) {
            String audioPath = result.getShiJuanList().getAudioPath();
            // The listening fragment is placed in container_tingli only for a non-empty audio
            // path; commitAllowingStateLoss lets the commit go through even if state has already
            // been saved, which can happen because this runs from a delayed task.
            if (!TextUtils.isEmpty(audioPath)) {
                tingLiFragment = FragmentTingLi.newInstance(audioPath);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.container_tingli, tingLiFragment, FragmentTingLi.class.getName())
                        .commitAllowingStateLoss();
            }
            for (MyShiJuanResourceDetailResult.ShiJuanTiMuListDetail xTimuDetil : result.getShiJuanList().getList()) {
                if (ListUtil.isEmpty(xTimuDetil.getTimu())) {
                    continue;
                }
                // Question numbers restart at 1 for each section, so sections of 3 and 2 questions
                // give pages numbered 1, 2, 3, 1, 2; sections without questions add no pages.
                int i = 0;
                for (MyShiJuanResourceDetailResult.ShiJuanTiMuInfo xTimu : xTimuDetil.getTimu()) {

                    i++;
                    pagerAdapter.addFragment(ShiJuanOtherFragment.newInstance(xTimu, i, daTiZhuangTai, audioPath), xTimu.getTypeName());

                }
            }
            // With no pages the adapter is never attached, the counter text is not set and this
            // fragment is not registered for page changes.
            if (pagerAdapter.getCount() > 0) {
                mViewpager.setAdapter(pagerAdapter);
                mViewpager.setCurrentItem(0);
                // currentPage tracks the page whose audio is stopped on the next selection; with 5
                // pages the counter starts at "1/5".
                currentPage = (ShiJuanOtherFragment) pagerAdapter.getItem(0);
                talretix.setText("1/" + pagerAdapter.getCount());
                mViewpager.addOnPageChangeListener(this);
            }
        }
    }

    ShiJuanOtherFragment currentPage;

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The previous page's audio is stopped before switching; selecting position 2 of 5 then
        // shows "3/5".
        if (currentPage != null) {
            currentPage.stopAudio();
        }
        currentPage = (ShiJuanOtherFragment) pagerAdapter.getItem(position);
        if (pagerAdapter.getCount() > 0) {
            talretix.setText((position + 1) + "/" + pagerAdapter.getCount());
            talretix.setVisibility(View.VISIBLE);
        } else {
            talretix.setVisibility(View.GONE);
        }
        // The newly selected page's audio is stopped too, so selection leaves both pages silent
        // before the activity is told the position.
        currentPage.stopAudio();
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pagerAdapter = null;
        // The formula cache is cleared together with the adapter when this paper's pages go away.
        JLatexMathManager.getInstance().clearCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Keys go only to the listening fragment; without one, false is returned so the caller can
        // handle the key itself.
        boolean handled = tingLiFragment != null ? tingLiFragment.onKeyDown(keyCode, event) : false;
        return handled;
    }

    @Override
    public void onScrolled(int x1, int y1, int x2, int y2) {

    }

    @Override
    public void onScrolledToTop(int x1, int y1, int x2, int y2) {

    }

    @Override
    public void onScrolledToBottom(int x1, int y1, int x2, int y2) {

    }

    /**
     * Stops both the paper's listening audio and the current question's audio; either one may be
     * absent.
     */
    public void stopPlayback() {
        if( tingLiFragment != null) {
            tingLiFragment.stopPlaying();
        }
        if(currentPage !=null){
            currentPage.stopAudio();
        }
    }

    /**
     * Looks up the page at the pager's current index and calls its clickRootView. Any exception is
     * only printed, for example when pagerAdapter is still null before the delayed setup has run
     * or after onDestroy.
     */
    public void startCurrentPage() {
        //try catch 避免发生错误
        try {
            ShiJuanOtherFragment currentPage = (ShiJuanOtherFragment)pagerAdapter.getItem(mViewpager.getCurrentItem());
            currentPage.clickRootView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
