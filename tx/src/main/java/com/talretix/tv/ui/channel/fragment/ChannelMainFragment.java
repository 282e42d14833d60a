/*
 * Hosts a ViewPager whose pages are ChannelFragment2 instances, each holding up to six channels.
 * onViewCreated shows a loading view, attaches a ResPagerAdapter backed by the pages list and asks
 * the presenter to load channels. onChannelsLoaded splits the result into pages of six and appends
 * them to that shared list. It then notifies the adapter and replaces the loading view with the
 * result.
 */
package com.talretix.tv.ui.channel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.model.bean.Channel;
import com.talretix.tv.presenter2.ChannelListPresenter;
import com.talretix.tv.resource.callback.ChannelContract;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChannelMainFragment extends BaseFragment<ChannelListPresenter> implements ChannelContract.Callback {

    private final String tag = "ChannelMainFragment";
    private Handler handler;
    private List<Channel> channelList;
    private ArrayList<Fragment> pages;
    private ResPagerAdapter pagerAdapter;

    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any callbacks or messages queued on this handler are cleared in onDestroy.
        handler = new Handler();
        channelList = new ArrayList<>();
        pages = new ArrayList<>();
        loadingView = addLoadingView(getContext(), mContent);
        loadingView.showLoading(true);
        // Keeps focus off the pager itself so it can land on the tiles inside the pages.
        viewpager.setFocusable(false);
        viewpager.setPageMargin(0);
        // Keeps up to three pages on each side of the current one alive.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(pagerAdapter);
        setPagerScrollSpeed(viewpager);
        // The adapter holds the same pages list that onChannelsLoaded appends to, so
        // notifyDataSetChanged shows the new pages.
        pagerAdapter = new ResPagerAdapter(getChildFragmentManager(), pages);
        viewpager.setAdapter(pagerAdapter);
        // presenter must already be injected here; that happens through buildComponent in
        // initViews2.
        presenter.loadChannels();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_container_channel;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initViews2() {
        // Injection through the component, which supplies the presenter used in onViewCreated.
        buildComponent().inject(this);
    }

    @Override
    public void onChannelsLoaded(int code, String desc, List<Channel> data) {
        // Only code 1 with a non-empty list builds pages. Any other code, or null or empty data,
        // leaves the loading view showing.
        if (code == 1) {
            if (data != null && !data.isEmpty()) {
                channelList = data;
                ArrayList<Channel> temp = null;
                // split the channels into pages of six
                for (int i = 0; i < data.size(); i++) {
                    // A new page starts at every multiple of six and closes at every index ending
                    // a six-block or at the last item. With 14 channels this gives pages of 6, 6
                    // and 2: the last closes at i = 13.
                    if (i % 6 == 0) {
                        temp = new ArrayList<>();
                    }
                    if (temp != null) {
                        temp.add(data.get(i));
                    }
                    if (i % 6 == 5 || i == data.size() - 1) {
                        ChannelFragment2 channelFragment = ChannelFragment2.newInstance(temp);
                        pages.add(channelFragment);
                    }
                }
                // Pages are appended to whatever the list already holds.
                pagerAdapter.notifyDataSetChanged();
                loadingView.showResult(true, false);
            }
        }
    }
}
