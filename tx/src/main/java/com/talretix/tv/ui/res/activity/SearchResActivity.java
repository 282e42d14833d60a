/*
 * Runs a resource search screen driven by an on-screen keyboard. Key presses edit the input field,
 * and each text change starts a first-page search through presenterB; choosing a hot keyword from
 * the list loaded by presenterA starts a presenterC load instead. Both result callbacks feed
 * showResults, which cuts the list into pages of nine and puts one fragment per page into the
 * ViewPager. Scrolling the pager can schedule a next-page request two seconds later, routed to
 * presenterC while a clicked keyword is active and to presenterB otherwise. Focus movement opens
 * the left pane for the keyboard and closes it for the results, unless sliding is still prohibited
 * because no page exists.
 */
package com.talretix.tv.ui.res.activity;

import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseActivity3P;
import com.talretix.tv.common.HotKeywordContract;
import com.talretix.tv.resource.callback.ResourceContract;
import com.talretix.tv.resource.callback.ResourceRefreshContract;
import com.talretix.tv.presenter.HotKeywordPresenter;
import com.talretix.tv.presenter2.ResourcePresenter;
import com.talretix.tv.presenter2.ResourceSearchPresenter;
import com.talretix.tv.model.bean.HotKeyword;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.ui.common.adapter.HotKeyWordAdapter;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.res.fragment.ResPagerFragment;
import com.talretix.tv.util.PageUtils;
import com.talretix.tv.widget.FocusCenterRecyclerView;
import com.talretix.tv.widget.PageEnabledSlidingPaneLayout;
import com.talretix.tv.widget.decoration.GridSpacingDecoration;
import com.open.androidtvwidget.utils.OPENLOG;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: an on-screen keyboard and hot keywords in a sliding left pane, with results split
 * into pages of 9 in a ViewPager. Typed text searches through presenterB; a clicked hot
 * keyword loads through presenterC.
 */
public class SearchResActivity extends
        BaseActivity3P<HotKeywordPresenter, ResourceSearchPresenter, ResourcePresenter>
        implements SlidingPaneLayout.PanelSlideListener,
        TextWatcher,
        AdapterView.OnItemClickListener,
        HotKeywordContract.View,
        ResourceContract.Callback,
        ResourceRefreshContract.Callback {

    @BindView(R.id.content)
    RelativeLayout view_content;
    @BindView(R.id.slide)
    PageEnabledSlidingPaneLayout view_slide;
    @BindView(R.id.left)
    ScrollView view_left;
    @BindView(R.id.viewpager)
    ViewPager view_viewpager;
    @BindView(R.id.recyclerview)
    FocusCenterRecyclerView view_recyclerview;
    @BindView(R.id.currentPage)
    TextView view_currentPage;
    @BindView(R.id.totalRedord)
    TextView view_totalRedord;
    @BindView(R.id.input)
    EditText view_input;
    @BindView(R.id.mainhotkeyword)
    LinearLayout view_mainhotkeyword;
    @BindView(R.id.grid)
    GridLayout view_grid;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    //adapter
    private ResPagerAdapter pagerAdapter;
    List<HotKeyword> hotKeywords;
    private List<Resource> results;
    private ArrayList<Fragment> fragments;
    //disposable
    Disposable searchDisposable;
    //variable
    private boolean noMorePages;
    private int pageIndex = 0;
    private Handler handler;
    //search data
    private String keyword;
    private String clickedKeyword;
    private Integer subjectId;
    private Double minPrice;
    private Double maxPrice;
    private Integer gradeId;
    private Integer classId;
    private Integer orderType;
    private Integer resType;
    private Integer mediaType;
    private String sourceId;
    @BindView(R.id.page)
    TextView view_page;

    /**
     * Clear resets the screen to its hot-keyword state. Delete removes the last character, or
     * resets the same way when one character or none is left. Any other key appends its button
     * label. Because the input has a text watcher, every append or single-character delete ends in
     * onTextChanged and a new first-page search.
     */
    @OnClick({R.id.clear, R.id.delete,
            R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
            R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12,
            R.id.button13, R.id.button14, R.id.button15, R.id.button16, R.id.button17, R.id.button18,
            R.id.button19, R.id.button20, R.id.button21, R.id.button22, R.id.button23, R.id.button24,
            R.id.button25, R.id.button26, R.id.button27, R.id.button28, R.id.button29, R.id.button30,
            R.id.button31, R.id.button32, R.id.button33, R.id.button34, R.id.button35, R.id.button36})
    public void onKeyBoardClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Cancelling the running search first keeps a late result from refilling the pager
                // that is emptied below.
                if (searchDisposable != null) {
                    searchDisposable.dispose();
                }
                // Setting null text still calls onTextChanged, but with an empty keyword it starts
                // no search.
                view_input.setText(null);
                results.clear();
                if (pagerAdapter != null) {
                    pagerAdapter.clear();
                    pagerAdapter.notifyDataSetChanged();
                }
                emptyView4.showResult(true, false);
                view_mainhotkeyword.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                view_page.setVisibility(View.GONE);
                break;
            case R.id.delete:
                // Deleting the last remaining character is handled as a full clear: for example,
                // "a" becomes an empty field with the hot keywords shown again. A plain empty-text
                // change would start no search and would leave the old pages on screen.
                if (TextUtils.isEmpty(view_input.getText().toString()) || view_input.getText().length() <= 1) {
                    if (searchDisposable != null) {
                        searchDisposable.dispose();
                    }
                    view_input.setText(null);
                    results.clear();
                    if (pagerAdapter != null) {
                        pagerAdapter.clear();
                        pagerAdapter.notifyDataSetChanged();
                    }
                    emptyView4.showResult(true, false);
                    view_mainhotkeyword.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.GONE);
                    view_page.setVisibility(View.GONE);
                } else {
                    view_input.getText().delete(view_input.getText().length() - 1, view_input.getText().length());
                }
                break;
            default:
                // Every key id besides clear and delete is cast to Button, so each must be a
                // Button whose label is the text to type.
                String content = ((Button) view).getText().toString();
                view_input.append(content);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_res;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    /**
     * 移除监听
     */
    @Override
    protected void onDestroy() {
        try {
            // removeOnGlobalLayoutListener exists from API 16; older releases only have the
            // removeGlobalOnLayoutListener name for the same call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view_left.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                view_left.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }

            view_left.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drop a pending next-page load and dispose any running search so neither reaches a
        // destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, which is turned into null so the presenters get null rather
        // than 0 for the resource type.
        resType = getIntent().getIntExtra("res_type", 0);
        if (resType == 0)
            resType = null;
        handler = new Handler();
        //create empty view
        results = new ArrayList<>();
        fragments = new ArrayList<>();
        emptyView4 = createEmptyView7(this, view_content);
        emptyView4.showLoading(true);
        view_input.setInputType(InputType.TYPE_NULL);//禁用软键盘
        //add text change listener
        view_input.addTextChangedListener(this);
        //add layout listener
        view_left.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        view_left.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusListener);
        //拉开侧边栏
        view_slide.openPane();
        // Sliding stays blocked, and the focus listener keeps the pane open, until showResults has
        // built at least one page.
        setSideslipProhibited(true);
        setupViews();
        view_currentPage.setVisibility(View.INVISIBLE);
        view_page.setVisibility(View.INVISIBLE);
        // The first presenter call; its callback onHotKeywords replaces the loading view shown
        // above.
        presenterA.loadHotKeywords();
    }

    private void setupViews() {
        // Keeps up to three pages on each side of the current one alive, so nearby pages of nine
        // results are not rebuilt while scrolling.
        view_viewpager.setOffscreenPageLimit(3);
        // The pager stays unfocusable until showResults fills it, so focus cannot land on an empty
        // pager.
        view_viewpager.setFocusable(false);
        view_viewpager.addOnPageChangeListener(pageChangeListener);

        // Hot keywords are laid out four per row.
        GridLayoutManagerTV layoutManager = new GridLayoutManagerTV(this, 4);
        view_recyclerview.setLayoutManager(layoutManager);
        view_recyclerview.addItemDecoration(new GridSpacingDecoration(40, 50));

        view_slide.setPanelSlideListener(this);
    }

    /**
     * 设置禁止侧边拉动
     *
     * @param prohibit true禁止 false不禁止
     */
    private void setSideslipProhibited(boolean prohibit) {
        view_slide.setProhibitSideslip(prohibit);
    }

    /**
     * 布局监听
     */
    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Keeps the content area starting where the left pane ends. The comparison matters:
            // setLayoutParams requests a new layout, which fires this listener again, so writing
            // only on a change stops the loop.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view_content.getLayoutParams();
            if (layoutParams.leftMargin != view_left.getWidth()) {
                layoutParams.leftMargin = view_left.getWidth();
                view_content.setLayoutParams(layoutParams);
            }
        }
    };

    final ViewTreeObserver.OnGlobalFocusChangeListener globalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // Focus can leave the window entirely, giving a null new focus; the pane is then left
            // as it is.
            if (newFocus == null) {
                return;
            }
            int viewId  = newFocus.getId();
            // Focus on any keyboard key or the input keeps the pane open, and so does any focus
            // while sliding is prohibited. Focus anywhere else, such as a result page, closes it.
            if (viewId == R.id.clear || viewId == R.id.delete || viewId == R.id.input ||
                    viewId == R.id.button1 || viewId == R.id.button2 || viewId == R.id.button3 ||
                    viewId == R.id.button4 || viewId == R.id.button5 || viewId == R.id.button6 ||
                    viewId == R.id.button7 || viewId == R.id.button8 || viewId == R.id.button9 ||
                    viewId == R.id.button10 || viewId == R.id.button11 || viewId == R.id.button12 ||
                    viewId == R.id.button13 || viewId == R.id.button14 || viewId == R.id.button15 ||
                    viewId == R.id.button16 || viewId == R.id.button17 || viewId == R.id.button18 ||
                    viewId == R.id.button19 || viewId == R.id.button20 || viewId == R.id.button21 ||
                    viewId == R.id.button22 || viewId == R.id.button23 || viewId == R.id.button24 ||
                    viewId == R.id.button25 || viewId == R.id.button26 || viewId == R.id.button27 ||
                    viewId == R.id.button28 || viewId == R.id.button29 || viewId == R.id.button30 ||
                    viewId == R.id.button31 || viewId == R.id.button32 || viewId == R.id.button33 ||
                    viewId == R.id.button34 || viewId == R.id.button35 || viewId == R.id.button36 || view_slide.getProhibitSideslip()) {
                view_slide.openPane();
            }else {
                view_slide.closePane();
            }
        }
    };

    @Override
    public void onPanelOpened(View panel) {
    }

    @Override
    public void onPanelClosed(View panel) {
    }

    /**
     * 滑动页面监听
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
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

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            OPENLOG.D("onPageScrolled position:" + position + " positionOffset:" + positionOffset);
            // position is the page at the left edge during a scroll, so the label shows it
            // 1-based; for example, 0 gives page 1.
            view_currentPage.setText("第   " + (position + 1) + "   页");
            view_page.setText("第   " + (position + 1) + "   页");
            // noMorePages is set by the result callbacks from the reported total, and nothing is
            // requested once it is true.
            if (!noMorePages) {
                if (PageUtils.shouldLoadNextPage(position, pagerAdapter.getCount())) {
                    emptyView4.showLoading(true);
                    // Dropping any earlier posted load means repeated scroll callbacks near the
                    // end collapse into one request, sent two seconds after the latest.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The source of the current list decides where the next page comes
                            // from: a clicked hot keyword pages through presenterC, and typed text
                            // pages through presenterB.
                            if (!TextUtils.isEmpty(clickedKeyword)) {
                                presenterC.loadNextPage(null, clickedKeyword, minPrice, maxPrice, gradeId, classId, orderType, resType, mediaType, sourceId, null, null, null);
                            } else {
                                // The previous search is cancelled so only this next-page request
                                // can deliver into showResults.
                                if (searchDisposable != null) {
                                    searchDisposable.dispose();
                                }
                                searchDisposable = presenterB.searchNextPage(keyword, subjectId, minPrice, maxPrice, gradeId, classId, orderType, resType, mediaType, sourceId, pageIndex, "shadowClass");
                            }
                        }
                    }, 2000);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            OPENLOG.D("onPageSelected position:" + position);
        }
    };

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    //搜索资源
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Each change searches the whole current text, not the delta. Clearing clickedKeyword
        // returns paging to presenterB.
        keyword = charSequence.toString();
        if (!TextUtils.isEmpty(keyword)) {
            clickedKeyword = null;
            emptyView4.showLoading(true);
            // Typing fast starts one search per key; disposing the previous one leaves only the
            // newest text's results to arrive.
            if (searchDisposable != null) {
                searchDisposable.dispose();
            }
            searchDisposable = presenterB.searchFirstPage(keyword, subjectId, minPrice, maxPrice, gradeId, classId, orderType, resType, mediaType, sourceId, pageIndex, "shadowClass");

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }


    /**
     * 热门关键词加载成功
     */
    @Override
    public void onHotKeywords(int resultCode, String resultMsg, List<HotKeyword> hotKeywords) {
        // Hides the loading view shown by initData. Each keyword click reaches onItemClick with
        // its list position.
        emptyView4.showResult(true, false);
        this.hotKeywords = hotKeywords;
        HotKeyWordAdapter hotadapter = new HotKeyWordAdapter(hotKeywords);
        hotadapter.setOnItemClickListener(this);
        view_recyclerview.setAdapter(hotadapter);
    }

    @Override
    public void onResourcesRefreshed(int resultCode, String resultMsg,
                                     ResResponse<List<Resource>> result, boolean hasNextPage) {
        // A result code of 1 is the only case handled; any other code leaves the screen and
        // noMorePages as they were.
        if (resultCode == 1) {

            view_mainhotkeyword.setVisibility(View.GONE);
            if (result != null && result.getList() != null) {
                showResults(result.getList(), (int) result.getZiYuanCount(), hasNextPage);
            }
            // More pages are expected only when the total exceeds 90: a total of 95 keeps paging
            // on, while 90 or less stops it. A null result leaves the flag unchanged.
            if (result != null && result.getZiYuanCount() > 90) {
                noMorePages = false;
            } else if (result != null) {
                noMorePages = true;
            }
        }
    }

    /**
     * 热门关键词点击
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Without a loaded keyword list the click is ignored; otherwise position indexes the same
        // list given to the adapter.
        if (hotKeywords == null || hotKeywords.isEmpty())
            return;
        emptyView4.showLoading(true);
        // Until new text is typed, paging uses this keyword through presenterC instead of the
        // typed text.
        clickedKeyword = hotKeywords.get(position).getGuanJianZi();
        presenterC.loadFirstPage(null, clickedKeyword, minPrice, maxPrice, gradeId, classId, orderType, resType, mediaType, sourceId, null, null, null);
    }

    //Callback(更新adapter > UI)
    @Override
    public void onResourcesLoaded(int resultCode, String resultMsg,
                                  ResResponse<List<Resource>> result, boolean hasMoreResources) {
        // Unlike the refresh callback, this one switches the empty view to results before
        // showResults, and only when a list arrived.
        if (resultCode == 1) {
            if (result != null && result.getList() != null) {
                emptyView4.showResult(true, false);
                view_mainhotkeyword.setVisibility(View.GONE);
                showResults(result.getList(), (int) result.getZiYuanCount(), hasMoreResources);
            }
            if (result != null && result.getZiYuanCount() > 90) {
                noMorePages = false;
            } else if (result != null) {
                noMorePages = true;
            }
        }
    }

    /**
     * With the flag true, earlier results and pages are dropped and a new adapter is installed, so
     * the list starts over. With it false, the new items become further pages after the existing
     * ones. Items are cut into pages of nine: 20 items give pages of 9, 9 and 2, closed at i = 8,
     * 17 and 19.
     */
    private void showResults(List<Resource> result, int total, boolean hasMoreResults) {
        //更新列表
        FragmentManager fm = getSupportFragmentManager();
        if (hasMoreResults) {
            results.clear();
            fragments.clear();
            pagerAdapter = new ResPagerAdapter(getSupportFragmentManager(), fragments);
            view_viewpager.setAdapter(pagerAdapter);
        }
        if (result != null && !result.isEmpty()) {
            rl_bottom.setVisibility(View.VISIBLE);
            ArrayList<Resource> tempResult = null;
            // Page numbering continues from the pages already held, so appended pages get tags
            // that follow the earlier ones.
            int position = fragments.size();
            for (int i = 0; i < result.size(); i++) {
                if (i % 9 == 0) {
                    tempResult = new ArrayList<>();
                }
                if (tempResult != null) {
                    tempResult.add(result.get(i));
                }
                if (i % 9 == 8 || i == result.size() - 1) {
                    int viewId = view_viewpager.getId();
                    long itemId = position++;
                    // A fragment the FragmentManager still holds under this page's tag is reused
                    // and given the new items, instead of a second one being created.
                    String tag = buildFragmentTag(viewId, itemId);
                    Fragment fragment = fm.findFragmentByTag(tag);
                    if (fragment == null) {
                        fragment = ResPagerFragment.newInstance(tempResult, keyword);
                    } else {
                        ((ResPagerFragment) fragment).updateResources(tempResult, keyword);
                    }
                    fragments.add(fragment);
                }
            }
            results.addAll(result);
            pagerAdapter.notifyDataSetChanged();
            if (hasMoreResults) {
                view_currentPage.setText("第   1   页");
                view_page.setText("第   1   页");
                // The count shown is capped: 730 shows as 500+, and 500 shows as itself.
                if (total > 500) {
                    view_totalRedord.setText("共500+个结果");
                } else {
                    view_totalRedord.setText("共" + total + "个结果");
                }
            }
            view_page.setVisibility(View.VISIBLE);
        } else {
            // An empty first page hides the page bar; an empty later page leaves the current pages
            // and labels as they are.
            if (hasMoreResults) {
                //无资源
                rl_bottom.setVisibility(View.GONE);
                view_page.setVisibility(View.GONE);
            }
        }
        view_viewpager.setFocusable(true);
        // The empty view shows results whenever any item has been collected, even if this call
        // added none.
        emptyView4.showResult(!results.isEmpty(), false);
        // Side sliding is allowed once at least one page exists.
        setSideslipProhibited(fragments.size() != 0 ? false : true);
    }

    /**
     * This Id shall be used as tag for Viewpager fragments
     *
     * @param viewId
     * @param id
     * @return String
     */
    private static String buildFragmentTag(int viewId, long id) {
        // Builds the tag in the form FragmentPagerAdapter uses for its fragments, page position
        // last, so showResults can look up a page fragment already in the FragmentManager.
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }
}
