/*
 * Pages live courses six per page. onViewCreated sets up a ViewPager over a fragment list, shows
 * loading and asks the presenter for lives, and onLiveList splits each result into LiveFragment2
 * pages appended to that list. A DownloadTask event on the bus clears the pages and lives and asks
 * the presenter to refresh, so the next result rebuilds from page 0. The bus subscription is
 * released in onDestroyView and again in onDestroy.
 */
package com.talretix.tv.ui.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.live.LiveListContract;
import com.talretix.tv.data.live.LiveListPresenter;
import com.talretix.tv.model.bean.Live;
import com.talretix.tv.model.download.DownloadTask;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 直播入口
 */
public class LivesFragment extends BaseFragment<LiveListPresenter> implements LiveListContract.View2{
    @BindView(R.id.pager)
    ViewPager view_pager;
    @BindView(R.id.content)
    RelativeLayout view_content;
    /**
     * Holds every course received since the last refresh; whether it is empty decides between
     * showing content and the empty result.
     */
    private List<Live> lives;
    private ArrayList<Fragment> fragments;

    Disposable disposable;
    private ResPagerAdapter pagerAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeEvents();
        fragments = new ArrayList<>();
        lives = new ArrayList<>();
        setPagerScrollSpeed(view_pager);
        loadingView=addLoadingView(activity,view_content);

        view_pager.setFocusable(false);
        pagerAdapter = new ResPagerAdapter(getChildFragmentManager(),fragments);
        // The pager keeps up to four pages on each side of the current one alive.
        view_pager.setOffscreenPageLimit(4);//  设置Fragment的缓存数量


        view_pager.setAdapter(pagerAdapter);

        loadingView.showLoading(true);
        // Requests page 0 with the HD argument; the loading view stays shown until onLiveList
        // reports a result.
        presenter.loadLives(0,"HD");

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("LivesFragment","position="+position+",positionOffset="+positionOffset+",positionOffsetPixels"+positionOffsetPixels);
                // 只有停在最后一页时才裁剪子View
                boolean isFinalPage = position == pagerAdapter.getCount()-1&&positionOffset==0;

                view_pager.setClipChildren(isFinalPage);
                view_pager.setClipToPadding(isFinalPage);
                Log.d("LivesFragment","position="+position+",clip="+isFinalPage);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_lives;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onLiveList(int code, String status, List<Live> lives) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Only code 1 with a non-empty list adds pages; any other input skips straight to the
        // result display below.
        if(code==1&&lives!=null&&!lives.isEmpty()) {
                //将数据集分成每6个一组，每组数据展示到一页，生成一个数据fragment
                ArrayList<Live> seqLives = null;
                // Page numbering continues from the current page count, so a later call appends
                // pages instead of replacing them.
                int i = 0, pageNo = fragments.size();
                for (; i < lives.size(); i++) {
                    // For example, 14 lives give groups 0-5, 6-11 and 12-13: a new group starts at
                    // each multiple of 6 and closes at i % 6 == 5 or at the last index.
                    if (i % 6 == 0) {
                        seqLives = new ArrayList<Live>();
                    }
                    //向小分组内填充元素
                    if (seqLives != null) {
                        seqLives.add(lives.get(i));
                    }
                    //每组至少一个元素，每组满6个元素或者最后集合中不再有剩余元素时生成新的fragment
                    if (i % 6 == 5 || i == lives.size() - 1) {
                        //生成数据fragment
                        Fragment fg = fragmentManager.findFragmentByTag(this.fragmentTag(view_pager.getId(), pageNo++));

                        if (fg == null) {
                            fg = LiveFragment2.newInstance(seqLives);
                        } else {
                            ((LiveFragment2) fg).updateLives(seqLives);
                        }
                        fragments.add(fg);

                    }
                }
                this.lives.addAll(lives);
                // The pager is notified only after all groups are added, so it sees the final page
                // count.
                pagerAdapter.notifyDataSetChanged();

        }

            // Content is shown whenever any lives have been collected, even if this call brought
            // none.
            boolean showContent = this.lives != null && !this.lives.isEmpty();
            loadingView.showResult(showContent,false);

    }

    private static String fragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    @Override
    public void onDestroyView() {
        // Events are subscribed in onViewCreated and released with the view.
        unsubscribeEvents();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any event subscriptions still held.
        unsubscribeEvents();
    }

    private void subscribeEvents() {
        // 直播数据刷新
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadTask.class)
                .withBound(this)
                .subscribe(new Consumer<DownloadTask>() {
                    @Override
                    public void accept(DownloadTask downloadTask) throws Exception {
                        handleDownloadTask(downloadTask);
                    }

                    private void handleDownloadTask(DownloadTask downloadTask) {
                        if(fragments!=null){
                            // Drops all pages and notifies the pager, so it shows none until new
                            // lives arrive.
                            fragments.clear();
                            pagerAdapter.notifyDataSetChanged();
                        }
                        lives.clear();
                        // Disposes the previous refresh request before starting a new one, so only
                        // the latest one is tracked.
                        if(disposable!=null){
                            disposable.dispose();
                        }
                        // The returned Disposable is kept so that the next event can dispose it.
                        disposable =presenter.refreshLives(0,"HD");
                        loadingView.showLoading(true);
                    }
                });

    }
    private void unsubscribeEvents() {
        // Removes every bus subscription bound to this fragment; it is called from both
        // onDestroyView and onDestroy.
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }
}
