/*
 * Channel grid page that lays channels out in vertically swiped pages of twelve. onCreate binds
 * views and asks the presenter for the channel list. The presenter answers through
 * onPinDaoListLoaded, which cuts the list into pages, sets the pager adapter and builds one
 * indicator radio button per page. When there are no pages, an empty-message fragment fills the
 * container instead. A delayed start task is posted on the handler, which onDestroy clears.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.PinDaoPagerAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.PinDaoPagerAdapterBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.EmptySupportFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoFragment1_8;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LoadingView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.PinDaoPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.tv.VerticalViewPager;
import com.lanvovex.jiaxiaotong.tv.parent.util.FloatUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 频道集合竖直滑动的activity页面，1.8多行的形式
 */

public class PinDaoViewPagerActivity extends BaseActivity implements PinDaoView,LoadingView {
    @BindView(R.id.viewpager) VerticalViewPager viewpager;
    @BindView(R.id.fragment_container) FrameLayout fragment_container;
    @BindView(R.id.indicator) RadioGroup indicator;

    /**
     * Created in onCreate with this activity as its view, and set to null in onDestroy.
     */
    private PinDaoPresenter presenter;
    private Handler handler;

    @Override
    public void onPinDaoListLoaded(PinDaoResult pinDaoEntities) {
        setupPager(pinDaoEntities);
    }

    @Override
    public void onError(Throwable t, String what) {

    }

    @Override
    public void onError(Throwable t, String what, ErrorCallback errorCallback) {

    }

    @Override
    public void showLoading(boolean flag) {
        loading(flag);
    }

    @Override
    public void onLoadComplete() {
        // Do nothing
    }

    @Override
    public void onLoadFailed(Throwable t) {

    }

    @Override
    public void showRefreshing(boolean flag) {

    }

    @Override
    public void showLoadingMore(boolean flag) {

    }

    /**
     * 没有数据
     */
    @Override
    public void showEmpty(boolean flag) {
        // True puts a fresh empty-message fragment into the container, replacing whatever is
        // there, and shows it. False just hides the container.
        if (flag){
            EmptySupportFragment emptySupportFragment = EmptySupportFragment.newInstance("还没有频道哦~");
            fragment_container.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,emptySupportFragment,emptySupportFragment.getClass().getName()).commit();
        }else {
            fragment_container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreFailed(Throwable t) {
        // Do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968626);
        ButterKnife.bind(this);

        viewpager.setHorizontalScrollBarEnabled(false);
        viewpager.setVerticalFadingEdgeEnabled(true);
        presenter = new PinDaoPresenter(this);
        // The list arrives later through onPinDaoListLoaded, which is the only caller of
        // setupPager.
        presenter.loadPinDaoList(1,200);

        handler = new Handler();
    }

    private void setupPager(PinDaoResult pinDaoEntities) {
        PinDaoPagerAdapterBuilder builder = new PinDaoPagerAdapterBuilder(getSupportFragmentManager());
        List<PinDaoResult.PinDaoEntity> list = pinDaoEntities.getList();

        // Page count is the list size divided by 12, rounded up. For example, 25 channels give
        // about 2.08, so 3 pages, 24 give exactly 2, and an empty list gives 0.
        double pageIndicatorCount_Double = Math.ceil(FloatUtil.divide(list.size(), 12f, 2));
        int pageIndicatorCount = new BigDecimal(pageIndicatorCount_Double).intValue();
        for (int i = 0; i < pageIndicatorCount; i++) {
            int size = 3 * 4;
            int start = i * size;
            // Each page spans indexes start to start+11, clipped to the last index. subList's end
            // is exclusive, hence end + 1. With 25 channels, page 2 gets start 24 and end 24, so
            // it holds one channel.
            int end = start + 11;
            if (end > list.size() - 1) {
                end = list.size() - 1;
            }
            List<PinDaoResult.PinDaoEntity> pinDaos = list.subList(start, end + 1);
            builder.addFragment(PinDaoFragment1_8.newInstance(String.valueOf(i), i, pinDaos));
        }
        PinDaoPagerAdapter pinDaoPagerAdapter = builder.build();
        viewpager.setAdapter(pinDaoPagerAdapter);
        addIndicators(pinDaoPagerAdapter.getCount());
        // With no pages the empty message is shown, which addIndicators has already done for a
        // count of zero.
        if (pageIndicatorCount == 0){
            showEmpty(true);
        }

        if (pinDaoPagerAdapter.getCount() != 0){
            // The start task is posted only when there are pages, one second after the adapter is
            // set.
            handler.postDelayed(new PinDaoPagerStartRunnable(this, pinDaoPagerAdapter), 1000);
        }
    }

    /**
     * Each indicator's id is its page index, so checking the first child marks page 0. With zero
     * indicators the empty view is shown instead, and with one or none the group is hidden.
     */
    private void addIndicators(int count) {
        int indicatorNum = count;
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(20, 20);
        lp.bottomMargin = 10;
        for (int i = 0; i < indicatorNum; i++) {
            View indicateView = getLayoutInflater().inflate(2130968753, null);
            indicateView.setId(i);
            indicator.addView(indicateView, lp);
        }
        boolean b = indicatorNum <= 0;
        showEmpty(b);
        if (!b){
            indicator.check(indicator.getChildAt(0).getId());
        }
        if (indicatorNum <= 1) {
            // 若只有一页，隐藏指示标签
            indicator.setVisibility(View.INVISIBLE);
        }
        viewpager.setOnPageChangeListener(new PinDaoPageChangeListener(this));
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are removed before the handler is dropped, so the delayed start task
        // cannot run after the page is gone.
        super.onDestroy();
        presenter = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
