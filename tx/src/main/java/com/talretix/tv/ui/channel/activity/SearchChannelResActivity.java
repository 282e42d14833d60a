/*
 * Runs a resource search screen driven by on-screen key buttons that edit a text field. Each text
 * change disposes the pending search and starts a first-page search, and tapping a hot keyword
 * loads results for that word instead. Hot keywords come from presenterA, keyword searches from
 * presenterB and hot-keyword loads from presenterC. The refresh and load callbacks feed
 * showResults, which splits each list into pages of nine held as fragments in a ViewPager.
 * Scrolling the pager can schedule a delayed next-page search while lastPageReached is false, and
 * a global focus listener opens or closes the sliding pane.
 */
package com.talretix.tv.ui.channel.activity;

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
import com.talretix.tv.model.bean.HotKeyword;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.presenter.HotKeywordPresenter;
import com.talretix.tv.presenter2.ResourcePresenter;
import com.talretix.tv.presenter2.ResourceSearchPresenter;
import com.talretix.tv.ui.common.adapter.HotKeyWordAdapter;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.res.fragment.ResPagerFragment;
import com.talretix.tv.util.PageUtils;
import com.talretix.tv.widget.FocusCenterRecyclerView;
import com.talretix.tv.widget.PageEnabledSlidingPaneLayout;
import com.talretix.tv.widget.decoration.GridSpacingDecoration;
import com.talretix.tv.widget.metro.MetroCursorView;
import com.open.androidtvwidget.utils.OPENLOG;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelResActivity extends BaseActivity3P<HotKeywordPresenter, ResourceSearchPresenter,
        ResourcePresenter> implements SlidingPaneLayout.PanelSlideListener, TextWatcher, AdapterView.OnItemClickListener, HotKeywordContract.View2, ResourceContract.Callback, ResourceRefreshContract.Callback {
    @BindView(R.id.loading_container)
    RelativeLayout view_content;
    @BindView(R.id.bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.currentPage)
    TextView view_currentPage;
    @BindView(R.id.totalRedord)
    TextView view_totalRedord;
    @BindView(R.id.input)
    EditText view_input;
    @BindView(R.id.left)
    ScrollView view_left;
    @BindView(R.id.viewpager)
    ViewPager view_viewpager;
    @BindView(R.id.grid)
    GridLayout view_grid;
    @BindView(R.id.slide)
    PageEnabledSlidingPaneLayout view_slide;
    @BindView(R.id.recyclerview)
    FocusCenterRecyclerView view_recyclerview;
    @BindView(R.id.mainhotkeyword)
    LinearLayout view_mainhotkeyword;    //热门关键字容器,默认显示
    @BindView(R.id.metrocursor)
    MetroCursorView view_metrocursor;
    /**
     * Posts the delayed next-page search; onDestroy clears its queue so no search fires after the
     * screen is gone.
     */
    private Handler handler;

    /**
     * Replaced with a new instance on every first-page result, so it stays null until the first
     * results arrive.
     */
    private ResPagerAdapter pagerAdapter;//fragment PagerAdapter

    List<HotKeyword> hotKeywords;  //热门关键字
    /**
     * Accumulates every resource shown across pages; it is cleared on first-page results and when
     * the input is cleared.
     */
    private List<Resource> resources;
    /**
     * Holds one fragment per pager page and is the same list handed to pagerAdapter.
     */
    private ArrayList<Fragment> fragments;

    private String keyword;              //用户输入的关键字
    private String selectedKeyword;      //用户选中的热词关键字

    private int pageIndex = 0;        //当前次请求的 pageIndex
    private Integer catalogId;
    private Double minPrice;
    private Double maxPrice;
    private Integer sortType;
    private Integer durationType;
    private Integer gradeId;
    private Integer resType;
    private Integer subjectId;
    private String pinDaoId;
    /**
     * Set from each successful response: false when the reported total exceeds 90, true otherwise.
     * While it is false, scrolling may trigger another page.
     */
    private boolean lastPageReached;//是否已经到达最后一页了
    /**
     * Handle of the latest search; it is disposed before every new search and on clear, so only
     * the newest request can deliver results.
     */
    Disposable searchDisposable;

    /**
     * Keeps the content area's left margin equal to the left panel's current width, so results
     * start where the panel ends.
     */
    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view_content.getLayoutParams();
            // Writes only when the width changed, because setLayoutParams requests a new layout
            // that would call this listener again in a loop.
            if (params.leftMargin != view_left.getWidth()) {
                params.leftMargin = view_left.getWidth();
                view_content.setLayoutParams(params);
            }
        }
    };

    /**
     * Focus on the input, its clear and delete keys or any of the 36 key buttons opens the pane.
     * Focus anywhere else closes it unless sideslip is prohibited, which keeps it open while there
     * are no result pages.
     */
    final ViewTreeObserver.OnGlobalFocusChangeListener globalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (newFocus != null)
                switch (newFocus.getId()) {
                    case R.id.clear://关键字清空按钮
                    case R.id.delete://关键字删除按钮
                    case R.id.input://关键字输入框
                    case R.id.button1:
                    case R.id.button2:
                    case R.id.button3:
                    case R.id.button4:
                    case R.id.button5:
                    case R.id.button6:
                    case R.id.button7:
                    case R.id.button8:
                    case R.id.button9:
                    case R.id.button10:
                    case R.id.button11:
                    case R.id.button12:
                    case R.id.button13:
                    case R.id.button14:
                    case R.id.button15:
                    case R.id.button16:
                    case R.id.button17:
                    case R.id.button18:
                    case R.id.button19:
                    case R.id.button20:
                    case R.id.button21:
                    case R.id.button22:
                    case R.id.button23:
                    case R.id.button24:
                    case R.id.button25:
                    case R.id.button26:
                    case R.id.button27:
                    case R.id.button28:
                    case R.id.button29:
                    case R.id.button30:
                    case R.id.button31:
                    case R.id.button32:
                    case R.id.button33:
                    case R.id.button34:
                    case R.id.button35:
                    case R.id.button36:
                        view_slide.openPane();
                        break;
                    default:
                        if (view_slide.getProhibitSideslip()) {
                            view_slide.openPane();
                        } else {
                            view_slide.closePane();
                        }
                        break;
                }
        }
    };

    /**
     * Handles every bound key: clear resets the search, delete removes one character, and any
     * other button appends its own label text to the input.
     */
    @OnClick
    public void onKeyBoardClick(View view) {
        switch (view.getId()) {
            case R.id.clear://清空输入框
                // Disposing before setText(null) stops an in-flight search from refilling the
                // list. The empty text that follows starts no new search, because onTextChanged
                // skips empty keywords.
                if (searchDisposable != null)
                    searchDisposable.dispose();
                view_input.setText(null);
                resources.clear();
                if (pagerAdapter != null) {
                    pagerAdapter.clear();
                    pagerAdapter.notifyDataSetChanged();
                }
                // Returns to the idle state: hot keywords are shown and the page counter bar is
                // hidden.
                emptyView.showResult(true,false);
                view_mainhotkeyword.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                break;
            case R.id.delete://删除一个字符
                // With one character or fewer, deleting would empty the field, so the full clear
                // path runs instead. For example, "ab" becomes "a" and triggers a new search,
                // while "a" resets to hot keywords.
                if (TextUtils.isEmpty(view_input.getText().toString()) || view_input.getText().length() <= 1) {
                    if (searchDisposable != null)
                        searchDisposable.dispose();
                    view_input.setText(null);
                    resources.clear();
                    if (pagerAdapter != null) {
                        pagerAdapter.clear();
                        pagerAdapter.notifyDataSetChanged();
                    }
                    emptyView.showResult(true,false);
                    view_mainhotkeyword.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.GONE);
                } else view_input.getText().delete(view_input.getText().length() - 1,
                        view_input.getText().length());
                break;
            default:
                String content = ((Button) view).getText().toString();
                // Appending changes the text, which triggers onTextChanged and a new first-page
                // search for the longer keyword.
                view_input.append(content);             //添加文字到输入的框尾部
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

    @Override
    protected void onDestroy() {
        // Drops any pending next-page search so it cannot run against a destroyed activity.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (searchDisposable != null)
            searchDisposable.dispose();
        try {
            // 销毁还原状态，放置出现错误
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view_left.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                view_left.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }
            view_left.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();// 提醒系统及时回收
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // getIntExtra yields 0 when the extra is absent. A 0 is turned into null, so searches
        // carry no resource-type value.
        resType = getIntent().getIntExtra("res_type", 0);
        pinDaoId = getIntent().getStringExtra("pinDaoId");
        if(resType==0){
            resType = null;
        }
        handler = new Handler();
        resources = new ArrayList<>();
        fragments = new ArrayList<>();
        emptyView = createEmptyView(this, view_content);
        emptyView.showLoading(true);
        view_metrocursor.setScaleUp(1.01f);
        // TYPE_NULL keeps the system soft keyboard from editing the field, so text enters only
        // through the key buttons.
        view_input.setInputType(InputType.TYPE_NULL);
        view_input.addTextChangedListener(this);
        view_left.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        view_left.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusListener);
        // The pane starts open with sideslip prohibited, since no result pages exist yet.
        view_slide.openPane();
        setSideslipProhibited(true);
        setupViews();
        // The loading view shown above stays until onHotKeywords answers.
        presenterA.loadHotKeywords();
    }

    private void setupViews() {
        // Keeps up to three pages on each side of the current one alive, so nearby result
        // fragments are not rebuilt while paging.
        view_viewpager.setOffscreenPageLimit(3);
        view_viewpager.setFocusable(false);
        view_viewpager.addOnPageChangeListener(pageChangeListener);
        // Lays out hot keywords four per row.
        view_recyclerview.setLayoutManager(new GridLayoutManagerTV(this, 4));
        view_recyclerview.addItemDecoration(new GridSpacingDecoration(40, 50));
        view_slide.setPanelSlideListener(this);
    }

    private void setSideslipProhibited(boolean prohibited) {
        view_slide.setProhibitSideslip(prohibited);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires for every edit, including the append from a key press. An empty keyword starts
        // nothing and leaves the reset to onKeyBoardClick.
        keyword = s.toString();
        if (!TextUtils.isEmpty(keyword)) {
            emptyView.showLoading(true);
            // Disposing the previous search first means fast typing keeps only the request for the
            // latest text.
            if(searchDisposable != null)
                searchDisposable.dispose();

            searchDisposable = presenterB.searchFirstPage(keyword, catalogId, minPrice, maxPrice,
                    sortType, durationType, gradeId, resType, subjectId, pinDaoId, pageIndex, "shadowClass");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onHotKeywords(int code, String error, List<HotKeyword> hotKeywords) {
        emptyView.showResult(true,false);
        this.hotKeywords = hotKeywords;

        // Each click on a keyword goes to onItemClick with the clicked position.
        HotKeyWordAdapter hotKeyWordAdapter = new HotKeyWordAdapter(hotKeywords);
        hotKeyWordAdapter.setOnItemClickListener(this);

        view_recyclerview.setAdapter(hotKeyWordAdapter);
    }

    @Override
    public void onResourcesRefreshed(int code, String error, ResResponse<List<Resource>> response, boolean isFirstPage) {
        // Only code 1 is handled here.
        if (code == 1) {
            view_mainhotkeyword.setVisibility(View.GONE);
            // Unlike onResourcesLoaded, an empty list is not passed to showResults here, so the
            // existing pages stay.
            if (response != null && response.getList() != null && response.getList().size() > 0) {
                showResults(response.getList(), (int) response.getZiYuanCount(), isFirstPage);
            }
            // lastPageReached changes only when a response exists. For example, a total of 120
            // keeps paging open, while a total of 90 closes it.
            if(response != null && response.getZiYuanCount()>90){
                lastPageReached = false;
            }else if(response != null){
                lastPageReached = true;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes hotKeywords, the same list the adapter was built from.
        if (hotKeywords != null && !hotKeywords.isEmpty()) {
            emptyView.showLoading(true);
            selectedKeyword = hotKeywords.get(position).getGuanJianZi();
            presenterC.loadFirstPage(null, selectedKeyword, minPrice, maxPrice,
                    sortType, durationType, gradeId, resType, subjectId, pinDaoId, null, null, null);
        }
    }

    @Override
    public void onResourcesLoaded(int code, String error, ResResponse<List<Resource>> response, boolean isFirstPage) {
        if (code == 1) {
            // An empty but non-null list still goes through showResults, which on a first page
            // clears the pages and shows the empty result.
            if (response != null && response.getList() != null) {
                emptyView.showResult(true,false);
                view_mainhotkeyword.setVisibility(View.GONE);
                showResults(response.getList(), (int) response.getZiYuanCount(), isFirstPage);
            }
            if(response != null && response.getZiYuanCount()>90){
                lastPageReached = false;
            }else if(response != null){
                lastPageReached = true;
            }
        }
    }

    /**
     * Builds pager pages from one batch of results. A first-page batch first resets resources and
     * fragments and installs a fresh adapter over the fragments list; a later batch appends pages
     * after the existing ones. For example, 20 items on a first page give page 0 (items 0–8), page
     * 1 (9–17) and page 2 (18–19).
     */
    private void showResults(List<Resource> list, int total, boolean isFirstPage) {
        FragmentManager fm = getSupportFragmentManager();

        if (isFirstPage) {
            resources.clear();
            fragments.clear();
            pagerAdapter = new ResPagerAdapter(getSupportFragmentManager(), fragments);
            view_viewpager.setAdapter(pagerAdapter);
        }

        ArrayList<Resource> pageResources = null;
        if (list != null && !list.isEmpty()) {
            rl_bottom.setVisibility(View.VISIBLE);

            int pageCount;

            // New pages are numbered after those already present, so a second batch continues the
            // index sequence.
            pageCount = fragments.size();

            // 每页 9 个资源
            for (int position = 0; position < list.size(); position++) {
                // Every ninth item starts a new page list.
                if (position % 9 == 0) {
                    pageResources = new ArrayList<>();
                }

                if (null != pageResources) {
                    pageResources.add(list.get(position));
                }

                // Closes a page after its ninth item or at the end of the list, so the last page
                // may hold fewer than nine.
                if (position % 9 == 8 || position == list.size() - 1) {
                    int viewId = view_viewpager.getId();

                    // This local pageIndex is the page position used for the tag; the
                    // post-increment yields the current count and then advances it.
                    int pageIndex = pageCount ++;
                    // Matches the tag format FragmentPagerAdapter gives its fragments. A fragment
                    // the FragmentManager already holds for this position is updated and reused
                    // instead of being created again.
                    String tag = buildSwitcherTag(viewId, pageIndex);

                    Fragment fragment = fm.findFragmentByTag(tag);
                    if (null == fragment) {
                        fragment = ResPagerFragment.newInstance(pageResources, keyword);
                    } else {
                        ((ResPagerFragment) fragment).updateResources(pageResources, keyword);
                    }

                    fragments.add(fragment);
                }
            }

            resources.addAll(list);
            // Notified once, after all the new fragments are added.
            pagerAdapter.notifyDataSetChanged();

            if (isFirstPage) {
                // The page counter and total are set only for a first page; onPageScrolled updates
                // the page number afterwards.
                view_currentPage.setText("第   1   页");
                // Totals above 500 show as "500+". For example, 730 displays the capped text,
                // while 42 displays 42.
                if(total > 500){
                    view_totalRedord.setText("共500+个结果");
                }else{
                    view_totalRedord.setText("共"+total+"个结果");
                }
            }
        }
        view_viewpager.setFocusable(true);
        // The empty-result view shows when no resources are held.
        emptyView.showResult(!resources.isEmpty(),false);
        // With no pages, sideslip stays prohibited, so the focus listener keeps the pane open.
        setSideslipProhibited(fragments.size() == 0);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelOpened(View panel) {

    }

    @Override
    public void onPanelClosed(View panel) {

    }

    /**
     * Tracks the pager position for the page label and decides when to fetch the next batch.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            OPENLOG.D("onPageSelected position:" + position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            OPENLOG.D("onPageScrolled position:" + position + " positionOffset:" + positionOffset);
            // position is zero-based, so page 0 shows as page 1.
            view_currentPage.setText("第   " + (position + 1) + "   页");
            if(!lastPageReached){
                //是否触发加载下一页
                if(PageUtils.shouldLoadNextPage(position,pagerAdapter.getCount())){
                    emptyView.showLoading(true);
                    // onPageScrolled fires many times during one swipe. Removing earlier posts
                    // restarts the 2000 ms delay on each trigger, so only one search runs once the
                    // triggers stop.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces any running search so its result cannot arrive alongside
                            // this one.
                            if(searchDisposable != null)
                                searchDisposable.dispose();

                            searchDisposable = presenterB.searchNextPage(keyword, catalogId, minPrice, maxPrice,
                                    sortType, durationType, gradeId, resType, subjectId, pinDaoId, pageIndex, "shadowClass");
                        }
                    },2000);
                }
            }
        }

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
                default:
                    break;
            }
        }
    };

    /**
     * Produces "android:switcher:<viewId>:<id>"; for example, view id 100 with id 2 gives
     * "android:switcher:100:2".
     */
    private static String buildSwitcherTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
