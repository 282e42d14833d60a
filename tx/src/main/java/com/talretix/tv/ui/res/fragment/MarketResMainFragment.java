/*
 * Hosts the resource market: a ViewPager with five MarketResFragment2 tabs, one per resource type,
 * whose tab strip comes from the hosting activity. onAttach takes that activity as an
 * OnResSelectedListener. onViewCreated creates the loading view, builds the pager and binds the
 * tab layout to it. The tabs report their requests through setLoading, which counts how many are
 * still running so that one indicator covers them all.
 */
package com.talretix.tv.ui.res.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment2;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.widget.tablayout.TabLayoutAdapter;
import com.talretix.tv.widget.tablayout.ViewpagerTabLayout;

/**
 * 描述：资源市场
 */

public class MarketResMainFragment extends BaseFragment2 {

    @BindView(R.id.content)
    RelativeLayout content;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ResPagerAdapter pagerAdapter;

    /**
     * Counts requests that tabs have started and not yet ended; it never goes below 0.
     */
    private int pendingLoads;

    OnResSelectedListener listener;

    public interface OnResSelectedListener{
        public ViewpagerTabLayout getTabLayout();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // An activity that does not implement OnResSelectedListener fails here with a
            // ClassCastException that names it.
            listener = (OnResSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnResSelectedListener");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before the pager, so it already exists when a tab's load calls setLoading.
        loadingView = addLoadingView(this.activity, this.content);

        setupPager();
        bindTabs(viewpager, listener.getTabLayout());
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in setupPager; the null checks allow for a view that was
        // never bound.
        if (viewpager != null && pageChangeListener != null) {
            viewpager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDestroy();
    }

    private class TabAdapter extends TabLayoutAdapter {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_tab_res;
        }

        @Override
        public int getCount() {
            // Tab count and titles come from pagerAdapter, so tabs match pages one to one.
            return pagerAdapter.getCount();
        }

        @Override
        public void bindView(View itemView, int position) {
            TextView txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtTitle.setText(pagerAdapter.getPageTitle(position));
        }
    }

    /**
     * Only logs scroll and selection events and changes no state.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            com.open.androidtvwidget.utils.OPENLOG.D("onPageScrolled position:" + position +" positionOffset:" + positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            com.open.androidtvwidget.utils.OPENLOG.D("onPageSelected position:" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    com.open.androidtvwidget.utils.OPENLOG.D("SCROLL_STATE_IDLE");
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    com.open.androidtvwidget.utils.OPENLOG.D("SCROLL_STATE_DRAGGING");
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    com.open.androidtvwidget.utils.OPENLOG.D("SCROLL_STATE_SETTLING");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_market_res_container;
    }

    @Override
    protected void initViews() {
    }

    private void setupPager() {

        viewpager.setFocusable(false);
        pagerAdapter = new ResPagerAdapter(getChildFragmentManager());

        pagerAdapter.addFragment(MarketResFragment2.newInstance(App.getResTypeValue("学习单")), "学习单");
        pagerAdapter.addFragment(MarketResFragment2.newInstance(App.getResTypeValue("教案")), "教案");
        pagerAdapter.addFragment(MarketResFragment2.newInstance(App.getResTypeValue("视频")), "视频");
        pagerAdapter.addFragment(MarketResFragment2.newInstance(App.getResTypeValue("试卷")), "试卷");
        pagerAdapter.addFragment(MarketResFragment2.newInstance(App.getResTypeValue("课件")), "课件");

        viewpager.setAdapter(pagerAdapter);
        // A limit of 5 with five pages keeps every page alive instead of destroying those far from
        // the current one.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(pageChangeListener);
    }

    private void bindTabs(ViewPager pager, ViewpagerTabLayout tabLayout) {
        TabAdapter tabAdapter = new TabAdapter();
        tabLayout.setupViewPager(pager);
        tabLayout.setAdapter(tabAdapter);
        setPagerScrollSpeed(pager);
    }

    /**
     * 显示或结束加载状态
     */
    public void setLoading(boolean loading){
        // Each MarketResFragment2 calls this with true before its request and with false when that
        // request ends; the indicator stays until every request has ended.
        if (loading){
            // Every start raises the count and shows loading again, even when it is already
            // showing.
            pendingLoads++;
            loadingView.showLoading(true);
        }else {
            // For example, five tabs start loading and the count reaches 5. The result is shown
            // only when the fifth false brings the count back to 0. An extra false at 0 leaves the
            // count at 0 and shows the result again.
            if (pendingLoads > 0) pendingLoads--;
            if (pendingLoads == 0) loadingView.showResult(true, false);
        }
    }
}
