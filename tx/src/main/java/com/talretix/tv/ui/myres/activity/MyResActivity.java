/*
 * Shows the current user's resources on a TV screen as pages of up to nine items in a ViewPager,
 * filtered through four tabs in an OpenTabHost. Clicking a tab opens a FilterDialogFragment; the
 * chosen item updates the filter fields and the tab title, then sends a fresh presenter request
 * with every filter. The presenter answers through onResourceList, which rebuilds or extends the
 * page fragments and the page and total counters. Scrolling to where PageUtils allows schedules a
 * delayed load of more results, and onDestroy cancels pending work and removes every page fragment
 * created.
 */
package com.talretix.tv.ui.myres.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseActivity;
import com.talretix.tv.contract.ResourceListContract;
import com.talretix.tv.di.MyResourcePresenter;
import com.talretix.tv.model.bean.Grade;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.ResType;
import com.talretix.tv.model.bean.Source;
import com.talretix.tv.model.bean.StudySection;
import com.talretix.tv.model.bean.Subject;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.main.fragment.FilterDialogFragment;
import com.talretix.tv.ui.myres.adapter.TabIndicatorAdapter;
import com.talretix.tv.ui.myres.fragment.MyResPagerFragment;
import com.talretix.tv.util.PageUtils;
import com.open.androidtvwidget.utils.OPENLOG;
import com.open.androidtvwidget.view.OpenTabHost;
import com.open.androidtvwidget.view.TextViewWithTTF;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资源Activity
 */
public class MyResActivity extends BaseActivity<MyResourcePresenter> implements ResourceListContract.View2, MyResPagerFragment.OnResItemClickListener
        , OpenTabHost.OnTabClickListener, OpenTabHost.OnTabSelectListener {
    @BindView(R.id.currentPage)
    TextView currentPage;
    @BindView(R.id.totalRedord)
    TextView totalRedord;

    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.my_res_tab_host)
    OpenTabHost mOpenTabHost;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private TabIndicatorAdapter tabAdapter;
    /**
     * initTabs fills four entries and updateTabTitle only replaces in place, so indexes 0 to 3
     * stay valid for the adapter.
     */
    private List<String> tabTitles = new ArrayList<>();

    private ResPagerAdapter pagerAdapter;
    /**
     * The same list is handed to each ResPagerAdapter, so clearing or adding to it changes the
     * pager's pages.
     */
    private ArrayList<Fragment> fragments;
    private Handler handler;
    /**
     * Holds every item received since the last fresh start; its emptiness decides what the empty
     * view shows.
     */
    private List<MyResource> resources;
    /**
     * 记录Adapter中出现过的最大Fragment数量
     */
    private int maxFragmentCount;
    private String userId;
    /**
     * Filter values sent with every request; null means no filter, which is what choosing 全部 sets.
     */
    private Integer sourceValue;
    private String keyword;
    private Integer subjectValue;
    private Integer sectionValue;
    private Integer gradeValue;
    private Integer resTypeValue;
    private String searchText;


    @OnClick(R.id.tv_search)
    public void onSearchClick(View view) {
        // resTypeValue is null when no type filter is chosen, so the extra may be null.
        startActivity(new Intent(this, SearchMyResActivity.class).putExtra("leiXing", resTypeValue));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_res;
    }

    @Override
    protected void initData() {
        // Requires a cached user; this id goes into every refresh and load-more request.
        userId = App.getCachedUser().getYongHuId();

        handler = new Handler();
        resources = new ArrayList<>();

        fragments = new ArrayList<>();

        // The loading state stays until onResourceList calls showResult.
        emptyView2 = createEmptyView3(this, mContent);
        emptyView2.showLoading(true);

        initTabs();
        viewpager.setPageMargin(0);// 设置主界面的之间的间隔距离
        viewpager.setOffscreenPageLimit(3);
        pagerAdapter = new ResPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        // Runs only after the adapter is attached, because onResourceList either replaces the
        // adapter or notifies it.
        presenter.refreshResources(userId, sourceValue, keyword, subjectValue, sectionValue, gradeValue, resTypeValue, searchText);
        currentPage.setText("第   " + "0" + "   页");
        totalRedord.setText("共" + 0 + "个结果");
    }

    @Override
    public void onDestroy() {
        // Drops any pending load-more runnable so no request fires after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        clearFragments();
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }


    private void initTabs() {
        // 初始化数据用全部占位
        for (int i = 0; i < 4; i++) {
            tabTitles.add("全部");
        }

        tabAdapter = new TabIndicatorAdapter(tabTitles);
        mOpenTabHost.setOnTabSelectListener(this);
        mOpenTabHost.setOnTabClickListener(this);
        mOpenTabHost.setSpace(20);
        mOpenTabHost.setAdapter(tabAdapter);
        mOpenTabHost.setFocusable(false);

        viewpager.addOnPageChangeListener(pageChangeListener);
        setScrollSpeed(viewpager);
        // 请求Item焦点
        View childTabViewAt = mOpenTabHost.getTabWidget().getChildTabViewAt(0); // 该方法可以设置焦点到Item上
        // The host itself is not focusable, so focus is put on the first tab view and D-pad
        // navigation starts there.
        childTabViewAt.requestFocus();
    }

    @Override
    public void onTabSelect(OpenTabHost parent, View itemView, int position) {
        highlightTab(mOpenTabHost, position);
    }

    @Override
    public void onTabClicked(OpenTabHost parent, View itemView, int position) {
        final TextView tv_title = (TextView) itemView.findViewById(R.id.tv_tab_indicator);
        // The dialog gets the tab's current text along with the current section and grade, so it
        // can offer matching choices.
        FilterDialogFragment filterDialog = FilterDialogFragment.newInstance(tv_title.getText().toString(),sectionValue,gradeValue);
        filterDialog.setFilterListener(new FilterDialogFragment.FilterItemListener() {
            @Override
            public void onItemClick(View view, int pos, Object data) {
                // Each branch takes the item's display name; 全部 clears that filter to null. A
                // section choice also clears grade and subject, and a grade choice clears subject.
                String title = null;
                if (data instanceof StudySection) {
                    title = ((StudySection) data).getXueDuanLeiXingMingCheng();
                    if (!title.equals("全部")) {
                        sectionValue = ((StudySection) data).getXueDuanLeiXingValue();
                    } else {
                        sectionValue = null;
                    }
                    gradeValue = null;
                    subjectValue = null;
                } else if (data instanceof Grade) {
                    title = ((Grade) data).getNianJiLeiXingMingCheng();
                    if (!title.equals("全部")) {
                        gradeValue = ((Grade) data).getNianJiLeiXingValue();
                    }else {
                        gradeValue = null;
                    }
                    subjectValue = null;
                } else if (data instanceof Subject) {
                    title = ((Subject) data).getXueKeLeiXingMingCheng();
                    if (!title.equals("全部")) {
                        subjectValue = ((Subject) data).getXueKeLeiXingValue();
                    }else {
                        subjectValue = null;
                    }
                } else if (data instanceof ResType) {
                    title = ((ResType) data).getZiYuanLeiXingMingCheng();
                    if (!title.equals("全部")) {
                        resTypeValue = ((ResType) data).getZiYuanLeiXingValue();
                    }else {
                        resTypeValue = null;
                    }
                } else if (data instanceof Source) {
                    title = ((Source) data).getLaiYuanLeiXingMingCheng();
                    if (!title.equals("全部")) {
                        sourceValue = ((Source) data).getLaiYuanLeiXingValue();
                    }else {
                        sourceValue = null;
                    }
                }

                updateTabTitle(position, title);
                // The tv_filter text is set directly as well as through the title list.
                final TextView tv_filter = (TextView) itemView.findViewById(R.id.tv_filter);
                tv_filter.setText(title);
                emptyView2.showLoading(true);
                // Re-requests with all current filter values; the response arrives in
                // onResourceList.
                presenter.refreshResources(userId, sourceValue, keyword, subjectValue, sectionValue, gradeValue, resTypeValue, searchText);
            }
        });
        filterDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * 根据选择是否高亮Tab顶部
     */
    public void highlightTab(OpenTabHost host, int index) {
        List<View> allTitleViews = host.getAllTitleView();
        for (int i = 0; i < allTitleViews.size(); i++) {
            View mView = host.getTitleViewIndexAt(i);
            TextViewWithTTF tv = (TextViewWithTTF) mView.findViewById(R.id.tv_tab_indicator);
            if (tv == null) {
                continue;
            }

            Resources resources = tv.getResources();
            if (resources == null) {
                continue;
            }
            // The selected tab gets white bold text and the selected state; every other tab is
            // white_50, normal weight and unselected.
            if (i == index) {
                tv.setTextColor(resources.getColor(android.R.color.white));
                tv.setTypeface(null, Typeface.BOLD);
                tv.setSelected(true);
            } else {
                tv.setTextColor(resources.getColor(R.color.white_50));
                tv.setTypeface(null, Typeface.NORMAL);
                tv.setSelected(false);
            }
        }
    }


    @Override
    public void onResourceList(int page, String keyword, ResResponse<List<MyResource>> list, boolean isStart) {
        // newList may be null; both branches below check it.
        List<MyResource> newList = list.getList();
        FragmentManager fm = getSupportFragmentManager();

        // A fresh start drops all pages and items and attaches a new adapter over the emptied
        // list, so no stale page survives.
        if (isStart) {// 重新加载数据
            fragments.clear();// 移除所有的fragment
            resources.clear();

            pagerAdapter = new ResPagerAdapter(fm, fragments);
            viewpager.setAdapter(pagerAdapter);
        }

        // The first argument is the response code: only a successful response (1), first page or
        // later, updates the pages and counters here.
        if (page == 1) {
            if (newList != null && !newList.isEmpty()) {

                currentPage.setText("第   " + "1" + "   页");
                totalRedord.setText("共" + list.getZiYuanZongShu() + "个结果");

                ArrayList<MyResource> tempList = null;
                // Tag indexes continue after the pages already in fragments, so later pages get
                // the tags that follow.
                int count = fragments.size();

                for (int i = 0; i < newList.size(); i++) {
                    // Items are cut into pages of nine. With 20 items, pages close at i=8 (items
                    // 0–8), i=17 (9–17) and i=19 (18–19), giving three fragments.
                    if (i % 9 == 0) {
                        tempList = new ArrayList<>();
                    }
                    if (tempList != null) {
                        tempList.add(newList.get(i));
                    }
                    if (i % 9 == 8 || i == newList.size() - 1) {
                        Fragment fragment = null;
                        int viewId = viewpager.getId();
                        String name = makeFragmentTag(viewId, count++);
                        // Reuses a fragment the FragmentManager still holds under this tag and
                        // gives it the new items, instead of creating a duplicate.
                        fragment = fm.findFragmentByTag(name);
                        if (fragment == null) {
                            fragment = MyResPagerFragment.newInstance(tempList);
                        } else {
                            ((MyResPagerFragment) fragment).updateResources(tempList);
                        }
                        fragments.add(fragment);
                    }
                }
                resources.addAll(newList);
                pagerAdapter.notifyDataSetChanged();

                currentPage.setVisibility(View.VISIBLE);
                totalRedord.setVisibility(View.VISIBLE);
            } else if (isStart) {
                currentPage.setText("第   " + "0" + "   页");
                totalRedord.setText("共" + list.getZiYuanZongShu() + "个结果");

                currentPage.setVisibility(View.GONE);
                totalRedord.setVisibility(View.GONE);
            }

            // Tracks the most pages ever created, so clearFragments reaches every tag even after a
            // refresh produced fewer pages.
            if (fragments.size() > maxFragmentCount) {
                maxFragmentCount = fragments.size();
            }

            // The first argument is true when any item is held; otherwise the empty view shows
            // 暂无资源.
            emptyView2.showResult(resources.isEmpty() ? false : true, false, "暂无资源");
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            OPENLOG.D("onPageSelected position:" + position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            OPENLOG.D("onPageScrolled position:" + position + " positionOffset:" + positionOffset);
            // Called repeatedly while scrolling; the label shows position + 1 for the page being
            // left or entered.
            currentPage.setText("第   " + (position + 1) + "   页");
            int count = pagerAdapter.getCount();
            if (PageUtils.shouldLoadNextPage(position, count)) {
                // Cancels the previous pending request so a burst of scroll events yields one
                // load, run 2000 ms after the last qualifying event.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadMoreResources(userId, sourceValue, keyword, subjectValue, sectionValue, gradeValue, resTypeValue, searchText);
                    }
                }, 2000);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {// 状态变化时触发
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    OPENLOG.D("SCROLL_STATE_DRAGGING");
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    OPENLOG.D("SCROLL_STATE_IDLE");
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    OPENLOG.D("SCROLL_STATE_SETTLING");
                    break;
            }
        }
    };

    private void clearFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Loops over every index up to maxFragmentCount, because fragments may have been cleared
        // while the FragmentManager still held its pages.
        for (int i = 0; i < maxFragmentCount; i++) {
            int viewId = viewpager.getId();
            Fragment fragment = fm.findFragmentByTag(makeFragmentTag(viewId, i));
            if (fragment != null) {
                ft.remove(fragment);
            }
        }
        // Allows state loss because this runs from onDestroy, possibly after state has been saved;
        // pending transactions then run right away.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions(); // 提交是异步的，立即执行挂起的事务
    }

    private static String makeFragmentTag(int viewId, long index) {
        // Same tag form that FragmentPagerAdapter gives its pages, e.g. "android:switcher:" +
        // viewId + ":2" for the third page.
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public void onResItemClick(View view, int pos, MyResource data) {
    }


    /**
     * 选则数据结果，改变标题
     */
    private void updateTabTitle(int position, String title) {
        // Position 1 resets tabs 2 and 3 to 全部 and position 2 resets tab 3, so with title "X" at
        // position 1 the list becomes [tab 0 unchanged, "X", 全部, 全部]. Any other position replaces
        // only its own title.
        switch (position) {
            case 1:
                tabTitles.remove(3);
                tabTitles.add(3, "全部");
                tabTitles.remove(2);
                tabTitles.add(2, "全部");

                tabTitles.remove(1);
                tabTitles.add(1, title);
                break;
            case 2:
                tabTitles.remove(3);
                tabTitles.add(3, "全部");

                tabTitles.remove(2);
                tabTitles.add(2, title);
                break;
            default:
                tabTitles.remove(position);
                tabTitles.add(position, title);
                break;
        }
        // Redraws the tabs from tabTitles.
        tabAdapter.notifyDataSetChanged();
    }
}
