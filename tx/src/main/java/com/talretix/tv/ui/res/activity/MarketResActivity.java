/*
 * Lists resources of one type, read from the launching URI's resType query parameter, as
 * horizontal pages in a ViewPager. initData shows a loading state and asks the presenter for the
 * first page. onResourcesLoaded then cuts each returned batch into pages of nine and adds one
 * ResPagerFragment2 per page. Five filter tabs open a FilterDialogFragment; each choice rewrites
 * the shared filter fields, refreshes the tab titles and reloads from the first page with those
 * fields. Scrolling the pager asks PageUtils whether to fetch more and, if so, schedules a delayed
 * loadNextPage with the same filters. onDestroy cancels that request and removes the page
 * fragments.
 */
package com.talretix.tv.ui.res.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseActivity;
import com.talretix.tv.presenter2.ResourcePresenter;
import com.talretix.tv.model.bean.Grade;
import com.talretix.tv.model.bean.Price;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.model.bean.Sort;
import com.talretix.tv.model.bean.StudySection;
import com.talretix.tv.model.bean.Subject;
import com.talretix.tv.resource.callback.ResourceContract;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.main.fragment.FilterDialogFragment;
import com.talretix.tv.ui.res.adapter.ResFilterTabAdapter;
import com.talretix.tv.ui.res.fragment.ResPagerFragment2;
import com.talretix.tv.util.PageUtils;
import com.talretix.tv.widget.CustomFrameLayout;
import com.open.androidtvwidget.utils.OPENLOG;
import com.open.androidtvwidget.view.OpenTabHost;
import com.open.androidtvwidget.view.TextViewWithTTF;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部资源
 */
public class MarketResActivity extends BaseActivity<ResourcePresenter> implements ResourceContract.Callback, OpenTabHost.OnTabClickListener, OpenTabHost.OnTabSelectListener {

    /**
     * Page fragments shown by the pager, one per group of up to nine resources; cleared whenever a
     * first-page batch arrives.
     */
    private ArrayList<Fragment> fragments;
    private ResPagerAdapter fragmentAdapter;
    private ResFilterTabAdapter tabAdapter;
    /**
     * Titles of the five filter tabs by position; updateTabTitle edits this list and then notifies
     * tabAdapter, which was built from it.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Runs the delayed next-page request; its pending callbacks are dropped before each new post
     * and in onDestroy.
     */
    private Handler handler;
    /**
     * Every resource received since the last first-page load, used to tell the empty view whether
     * there is anything to show.
     */
    private List<Resource> resources;
    @BindView(R.id.view_tab)
    OpenTabHost view_tab;
    @BindView(R.id.view_viewpager)
    ViewPager view_viewpager;
    @BindView(R.id.view_currentpage)
    TextView view_currentpage;
    @BindView(R.id.view_totalredord)
    TextView view_totalredord;
    @BindView(R.id.view_type)
    TextView view_type;
    @BindView(R.id.icon_market_res)
    ImageView icon_market_res;
    @BindView(R.id.view_content)
    RelativeLayout view_content;
    @BindView(R.id.market_res_search)
    Button market_res_search;
    @BindView(R.id.customframelayout)
    CustomFrameLayout customframelayout;

    /**
     * Largest page count reached so far and never lowered on reload, so releaseFragments looks up
     * every tag index the pager may have used.
     */
    private int fragmentCount;

    @OnClick(R.id.market_res_search)
    public void searchRes() {
        // Opens the search screen for the same resource type, passed as the res_type extra.
        startActivity(new Intent(this, SearchResActivity.class).putExtra("res_type", resType));
    }

    /**
     * Filter criteria sent with every first-page and next-page request; the dialog handler stores
     * null for any criterion whose "全部" choice is picked.
     */
    Integer resType;
    String keyword;
    Double minPrice;
    Double maxPrice;
    Integer subjectId;
    Integer studySectionId;
    Integer gradeId;
    Integer sortId;
    String edition;
    String region;
    String schoolType;
    String priceFlag;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_res;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        Uri data = getIntent().getData();
        // The launching URI must carry resType as an integer string; a missing or non-numeric
        // value makes Integer.valueOf throw NumberFormatException.
        resType = Integer.valueOf(data.getQueryParameter("resType"));

        String resTypeName = App.getResTypeName(resType);
        view_type.setText(resTypeName);
        icon_market_res.setImageResource(App.getResTypeIcon(resType));

        handler = new Handler();
        resources = new ArrayList<>();
        fragments = new ArrayList<>();

        // The empty view, tabs and pager adapter are set up before the first request because
        // onResourcesLoaded writes to them.
        emptyView2 = createEmptyView3(MarketResActivity.this, view_content);
        initTabs();
        initViewPager();
        emptyView2.showLoading(true);
        presenter.loadFirstPage(keyword, null, minPrice, maxPrice, subjectId, studySectionId, gradeId, resType, sortId, edition, region, schoolType, priceFlag);
        // Both counters read zero until a response replaces the total and scrolling sets the page
        // number.
        view_currentpage.setText("第   0   页");
        view_totalredord.setText("共0个结果");
    }

    private void initTabs() {
        // Five tabs, each starting with the "全部" title; indices 0 and 1 are the ones whose changes
        // also reset later tabs in updateTabTitle.
        for (int i = 0; i < 5; i++) {
            tabTitles.add("全部");
        }
        tabAdapter = new ResFilterTabAdapter(tabTitles);
        //TV 选中回调
        view_tab.setOnTabSelectListener(this);
        //TV 组件点击回调
        view_tab.setOnTabClickListener(this);

        //title间距
        view_tab.setSpace(20);
        //设置适配器
        view_tab.setAdapter(tabAdapter);
        view_tab.setFocusable(false);

        //ViewPager监听
        view_viewpager.addOnPageChangeListener(pageChangeListener);

        setScrollSpeed(view_viewpager);

        // Initial focus goes to the first tab, so focus starts on the filters rather than on the
        // pages.
        view_tab.getTabWidget().getChildTabViewAt(0).requestFocus();
        // 焦点进入ViewPager时，交给当前页的第一个子View
        customframelayout.setOnChildFocusListener(new CustomFrameLayout.ChildFocusListener() {
            @Override
            public void onChildFocus(View parent, View child) {
                Log.d("MarketResActivity", "child=" + parent + ",focused=" + child);
                // When focus lands on the pager itself, it is handed to the first child of the
                // pager's child at index 0, so an item inside a page holds focus.
                if (child instanceof ViewPager) {
                    ((ViewGroup) ((ViewPager) child).getChildAt(0)).getChildAt(0).requestFocus();
                }
            }

            @Override
            public boolean onRequestFocusInDescendants2(int direction, Rect previouslyFocusedRect) {
                Log.d("MarketResActivity", "direction=" + direction);
                return false;
            }
        });
    }

    private void initViewPager() {
        view_viewpager.setPageMargin(0);
        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // rebuilt while paging.
        view_viewpager.setOffscreenPageLimit(3);
        fragmentAdapter = new ResPagerAdapter(getSupportFragmentManager(), fragments);
        view_viewpager.setAdapter(fragmentAdapter);
        // Touches anywhere on the content area are forwarded to the pager, so a swipe outside its
        // bounds still changes page.
        view_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return view_viewpager.dispatchTouchEvent(event);
            }
        });
    }

    /**
     * Batches whose gradeNum is not 1 are ignored. A first-page batch clears pages and resources
     * and installs a new adapter so the pager drops the old pages. Results are grouped in nines,
     * each group closed at i % 9 == 8 or at the last item: 20 results give pages of 9, 9 and 2.
     * Pages from a later batch are appended after existing ones, so each batch starts on a fresh
     * page.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResourcesLoaded(int gradeNum, String courseId, ResResponse<List<Resource>> resResponse, boolean isFrist) {
        List<Resource> resResponses = resResponse.getList();
        FragmentManager fm = getSupportFragmentManager();
        if (isFrist) {
            fragments.clear();
            resources.clear();
            fragmentAdapter = new ResPagerAdapter(getSupportFragmentManager(), fragments);
            view_viewpager.setAdapter(fragmentAdapter);
        }
        if (gradeNum == 1) {
            // An empty batch only updates the total on a first load, using getZiYuanZongShu; on a
            // later page the count stays as it was.
            if (resResponses == null || resResponses.isEmpty()) {
                if (isFrist) {
                    view_totalredord.setText("共" + resResponse.getZiYuanZongShu() + "个结果");
                }
            } else {
                view_totalredord.setText("共" + resResponse.getZiYuanCount() + "个结果");
                // New pages continue numbering from the current page count, which is also the tag
                // index looked up below.
                int startPageIndex = fragments.size();
                ArrayList<Resource> questionInfos = null;
                for (int i = 0; i < resResponses.size(); i++) {
                    if (i % 9 == 0) {
                        questionInfos = new ArrayList<>();
                    }
                    if (questionInfos != null) {
                        questionInfos.add(resResponses.get(i));
                    }

                    if (i % 9 == 8 || i == resResponses.size() - 1) {
                        final int viewId = view_viewpager.getId();
                        // The tag follows the android:switcher:<viewId>:<index> format that
                        // FragmentPagerAdapter gives its pages, so a fragment the FragmentManager
                        // still holds for this slot is refilled through updateResources instead of
                        // a new one being created.
                        final String name = getFragmentTag(viewId, startPageIndex++);
                        Fragment f = fm.findFragmentByTag(name);
                        if (f == null) {
                            f = ResPagerFragment2.newInstance(questionInfos);
                        } else {
                            ((ResPagerFragment2) f).updateResources(questionInfos);
                        }
                        fragments.add(f);
                    }
                }
                resources.addAll(resResponses);
                fragmentCount = Math.max(fragmentCount, fragments.size());
                fragmentAdapter.notifyDataSetChanged();
            }
            // Runs after both empty and non-empty batches, passing whether anything has been
            // received since the last first load.
            emptyView2.showResult(!resources.isEmpty(), false, "暂无资源");
        }
    }

    @Override
    public void onTabSelect(OpenTabHost viewGroup, View tabcontent, int position) {
        // Selection only restyles the tabs; filtering happens on click.
        highlightTab(view_tab, position);
    }

    @Override
    public void onTabClicked(OpenTabHost tabWidget, View view, int index) {
        // The tab's current title and the current study section and grade are passed to the
        // dialog.
        String tabTitle = ((TextView) view.findViewById(R.id.tv_tab_indicator)).getText().toString();
        FilterDialogFragment fragment = FilterDialogFragment.newInstance(tabTitle, studySectionId, gradeId);
        fragment.setFilterListener(new FilterDialogFragment.FilterItemListener() {
            @Override
            public void onItemClick(View itemView, int pos, Object obj) {
                // Stays null if the chosen item is none of the five handled types.
                String value = null;
                if (obj instanceof StudySection) {
                    value = ((StudySection) obj).getXueDuanLeiXingMingCheng();
                    if (!value.equals("全部")) {
                        studySectionId = ((StudySection) obj).getXueDuanLeiXingValue();
                    } else {
                        studySectionId = null;
                    }
                    // Choosing a study section clears grade and subject as well.
                    gradeId = subjectId = null;
                } else if (obj instanceof Grade) {
                    value = ((Grade) obj).getNianJiLeiXingMingCheng();
                    if (!value.equals("全部")) {
                        gradeId = ((Grade) obj).getNianJiLeiXingValue();
                    } else {
                        gradeId = null;
                    }
                    // Choosing a grade clears the subject.
                    subjectId = null;
                } else if (obj instanceof Subject) {
                    value = ((Subject) obj).getXueKeLeiXingMingCheng();
                    if (!value.equals("全部")) {
                        subjectId = ((Subject) obj).getXueKeLeiXingValue();
                    } else {
                        subjectId = null;
                    }
                } else if (obj instanceof Price) {
                    //价格
                    value = ((Price) obj).getJiaGeXingMingCheng();
                    // Both bounds are copied from every price choice, including "全部". priceFlag
                    // becomes "0" when both bounds are 0.00, "1" for any other range, and null for
                    // "全部"; a range of 0 to 0 gives "0", a range of 0 to 10 gives "1".
                    minPrice = ((Price) obj).getJiaGeQi();
                    maxPrice = ((Price) obj).getJiaGeZhi();
                    if (!value.equals("全部")) {
                        if (minPrice == 0.00 && maxPrice == 0.00) {
                            priceFlag = "0";
                        } else {
                            priceFlag = "1";
                        }
                    } else {
                        priceFlag = null;
                    }
                } else if (obj instanceof Sort) {
                    value = ((Sort) obj).getPaiXuLeiXingMingCheng();
                    if (!value.equals("全部")) {
                        sortId = ((Sort) obj).getPaiXuLeiXingValue();
                    } else {
                        sortId = null;
                    }
                }
                // Updates the tab title list first, then the clicked tab's tv_filter label, then
                // shows loading and reloads from the first page with the new filters.
                updateTabTitle(index, value);

                ((TextView) view.findViewById(R.id.tv_filter)).setText(value);
                emptyView2.showLoading(true);
                presenter.loadFirstPage(keyword, null, minPrice, maxPrice, subjectId, studySectionId, gradeId, resType, sortId, edition, region, schoolType, priceFlag);
            }
        });
        fragment.showDialog(getSupportFragmentManager());
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            OPENLOG.D("onPageSelected position:" + position);
        }

        @Override
        public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
            OPENLOG.D("onPageScrolled position:" + pos + " positionOffset:" + posOffset);
            // Shows the 1-based page number; position 0 reads as page 1.
            view_currentpage.setText("第" + "   " + (pos + 1) + "   " + "页");
            // Each qualifying scroll callback cancels the pending request and posts a new one, so
            // a burst of scroll events sends a single loadNextPage 2000 ms after the last of them.
            if (PageUtils.shouldLoadNextPage(pos, fragmentAdapter.getCount())) {
                //加载下一页数据
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadNextPage(keyword, null, minPrice, maxPrice, subjectId, studySectionId, gradeId, resType, sortId,
                                edition, region, schoolType, priceFlag);
                    }
                }, 2000);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            switch (arg0) {
                case ViewPager.SCROLL_STATE_IDLE:
                    OPENLOG.D("SCROLL_STATE_IDLE");
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    OPENLOG.D("SCROLL_STATE_DRAGGING");
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    OPENLOG.D("SCROLL_STATE_SETTLING");
                    break;
            }
        }
    };

    /**
     * The tab at pos gets white bold text and the selected state; every other tab gets white_50
     * normal text. Tabs without a tv_tab_indicator view or without resources are skipped.
     */
    public void highlightTab(OpenTabHost tabWidget, int pos) {
        List<View> views = tabWidget.getAllTitleView();
        for (int i = 0; i < views.size(); i++) {
            TextViewWithTTF textView = (TextViewWithTTF) tabWidget.getTitleViewIndexAt(i).findViewById(R.id.tv_tab_indicator);
            if (textView != null) {
                //得到对应的Resource
                Resources resources = textView.getResources();
                if (resources == null) {
                    continue;
                }
                if (i == pos) {
                    textView.setTextColor(resources.getColor(android.R.color.white));
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setSelected(true);
                } else {
                    textView.setTextColor(resources.getColor(R.color.white_50));
                    textView.setTypeface(null, Typeface.NORMAL);
                    textView.setSelected(false);
                }
            }
        }
    }

    /**
     * Builds the tag FragmentPagerAdapter assigns to its pages, letting this activity find those
     * fragments outside the adapter.
     */
    private static String getFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Removes, in one transaction, every fragment tagged for indices 0 to fragmentCount - 1 on
     * this pager. commitAllowingStateLoss avoids the exception commit throws once state has been
     * saved, and executePendingTransactions applies the removal at once.
     */
    private void releaseFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();

        for (int i = 0; i < fragmentCount; i++) {
            Fragment f = fm.findFragmentByTag(getFragmentTag(view_viewpager.getId(), i));
            if (f != null) {
                t.remove(f);
            }
        }
        t.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    @Override
    public void onDestroy() {
        // Pending next-page requests are cancelled first so none runs after destruction; the page
        // fragments are removed before super.onDestroy.
        handler.removeCallbacksAndMessages(null);
        releaseFragments();
        System.gc();
        super.onDestroy();
    }

    /**
     * Index 0 resets tabs 1 and 2 to "全部", index 1 resets tab 2, and any other index changes only
     * its own title. Each title is removed and re-added at the same position, so the list keeps
     * five entries: choosing v on tab 0 gives [v, 全部, 全部, t3, t4].
     */
    private void updateTabTitle(int index, String value) {
        switch (index) {
            case 0:
                tabTitles.remove(2);
                tabTitles.add(2, "全部");
                tabTitles.remove(1);
                tabTitles.add(1, "全部");
                tabTitles.remove(0);
                tabTitles.add(0, value);
                break;
            case 1:
                tabTitles.remove(2);
                tabTitles.add(2, "全部");
                tabTitles.remove(1);
                tabTitles.add(1, value);
                break;
            default:
                tabTitles.remove(index);
                tabTitles.add(index, value);
                break;
        }
        tabAdapter.notifyDataSetChanged();
    }
}
