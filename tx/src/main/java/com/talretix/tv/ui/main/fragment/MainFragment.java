/*
 * Shows the main metro-style grid: a ChannelBannerAdapter over a banner list this fragment owns
 * and the BannerPresenter fills through onBannerList. initViews shows a loading view, asks the
 * presenter for banners and attaches the adapter to the still empty list; onBannerList ends the
 * loading state, appends received banners and notifies the adapter. Clicks open search, history or
 * a channel view by position, and one shared runnable moves focus to the grid's default item after
 * a delay.
 */
package com.talretix.tv.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.banner.BannerContract;
import com.talretix.tv.model.bean.ChannelBanner;
import com.talretix.tv.presenter.banner.BannerPresenter;
import com.talretix.tv.ui.main.adapter.ChannelBannerAdapter;
import com.talretix.tv.ui.res.activity.SearchResActivity;
import com.talretix.tv.ui.res.activity.ViewHistoryActivity;
import com.talretix.tv.widget.metro.EmptyLoadingView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment<BannerPresenter> implements BannerContract.View2 {

    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.recyclerview)
    TvRecyclerView view_recyclerview;
    private final String TAG = "MainFragment";

    private ChannelBannerAdapter adapter;
    private List<ChannelBanner> banners;
    /**
     * Posted from onBannerList and scheduleScroll and removed in onDestroyView; the null check
     * skips the focus request once the view field is gone.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (view_recyclerview != null) {
                view_recyclerview.requestDefaultFocus();
            }
        }
    };

    EmptyLoadingView loadingView2;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_;
    }

    @Override
    protected void initViews() {
        loadingView2 = addLoadingView(getContext(), mContent);
        loadingView2.showLoading(true);
        presenter.loadBanners();

        view_recyclerview.setSpacingWithMargins(30, 30);
        view_recyclerview.setFocusable(false);

        banners = new ArrayList<>();
        // The adapter keeps this same list, so adding to banners and notifying is enough to show
        // new items.
        adapter = new ChannelBannerAdapter(banners);
        adapter.setOnItemClickListener(itemClickListener);
        view_recyclerview.setAdapter(adapter);
        view_recyclerview.setSelectFirstVisiblePosition(true);
    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending focus request so it does not run against a torn-down view.
        if (view_recyclerview != null) {
            view_recyclerview.removeCallbacks(scrollRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onBannerList(int code, String errMsg, List<ChannelBanner> list) {
        loadingView2.showResult(true, false);
        // The focus request is posted 2000 ms later whether or not the load succeeded.
        view_recyclerview.postDelayed(scrollRunnable, 2000);
        // Only code 1 with a non-empty list changes the data; items are appended, so a second
        // successful call adds to what is already shown.
        if (code == 1) {
            if (list != null && !list.isEmpty()) {
                banners.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /*** 每个Item的点击事件 */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions 0 and 1 are the fixed search and history cells; position p of 2 or more
            // maps to banners.get(p - 2) and opens a VIEW intent on a custom-scheme URI carrying
            // that banner's getPinDaoId().
            if (position == 0) {
                startActivity(new Intent(activity, SearchResActivity.class));
            } else if (position == 1) {
                startActivity(new Intent(activity, ViewHistoryActivity.class));
            } else {
                if (banners != null) {
                    String uri = "kocalcontent://channel/item?channelId=" + banners.get(position - 2).getPinDaoId();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    };

    public void scheduleScroll() {
        if (view_recyclerview != null) {
            // Same focus request as after loading, with a shorter 500 ms delay.
            view_recyclerview.postDelayed(scrollRunnable, 500);
        }
    }
}
