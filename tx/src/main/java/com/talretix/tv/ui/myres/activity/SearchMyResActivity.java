/*
 * Searches the user's resources with an on-screen keyboard: key buttons edit an input field, and
 * each change sends a first-page request through presenterA, while an empty field shows cached
 * history loaded through presenterB. Results arrive in onResourceList, and populatePages splits
 * them into ViewPager fragments of nine items. Scrolling schedules a delayed next-page request
 * when the total exceeds 90 and PageUtils.shouldLoadNextPage agrees. A global focus listener opens
 * the left keyboard pane while a key, the input or a no-result state holds focus, and closes it
 * otherwise. pendingRequest holds the latest request, which is disposed before each new one is
 * sent.
 */
package com.talretix.tv.ui.myres.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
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
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseActivity2P;
import com.talretix.tv.contract.MyResourceContract;
import com.talretix.tv.contract.ResourceListContract;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.di.MyResourceCachePresenter;
import com.talretix.tv.di.MyResourcePresenter;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.myres.adapter.MyResSearchHistoryAdapter;
import com.talretix.tv.ui.myres.fragment.MyResPagerFragment;
import com.talretix.tv.util.PageUtils;
import com.talretix.tv.widget.FocusCenterRecyclerView;
import com.talretix.tv.widget.PageEnabledSlidingPaneLayout;
import com.talretix.tv.widget.decoration.SpaceItemDecoration;
import com.talretix.tv.widget.metro.MetroCursorView;
import com.open.androidtvwidget.utils.OPENLOG;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索我的资源
 */
public class SearchMyResActivity extends BaseActivity2P<MyResourcePresenter, MyResourceCachePresenter>
        implements SlidingPaneLayout.PanelSlideListener, TextWatcher, AdapterView.OnItemClickListener,
        MyResourceContract.View2, ResourceListContract.View2, MyResPagerFragment.OnResItemClickListener {

    @BindView(R.id.slide)
    PageEnabledSlidingPaneLayout view_slide;
    @BindView(R.id.left)
    ScrollView view_left;
    @BindView(R.id.mainhotkeyword)
    LinearLayout view_mainhotkeyword;
    @BindView(R.id.right)
    LinearLayout view_right;

    @BindView(R.id.currentPage)
    TextView view_currentPage;


    @BindView(R.id.text)
    TextView view_text;
    @BindView(R.id.recyclerview)
    FocusCenterRecyclerView view_recyclerview;
    @BindView(R.id.input)
    EditText view_input;//搜索bar

    //分页数据
    @BindView(R.id.viewpager)
    ViewPager view_viewpager;
    @BindView(R.id.metrocursor)
    MetroCursorView view_metrocursor;

    @BindView(R.id.bottom)
    RelativeLayout view_bottom;
    @BindView(R.id.page)
    TextView view_page;
    @BindView(R.id.totalRedord)
    TextView view_totalRedord;
    @BindView(R.id.content)
    RelativeLayout view_content;
    @BindView(R.id.grid)
    GridLayout view_grid;

    /**
     * Only the latest request is kept; each new search or page fetch disposes it first, so a
     * response to an older request is not delivered after a newer one starts.
     */
    Disposable pendingRequest;

    /**
     * Every result item loaded for the current keyword across all fetched pages; whether it is
     * empty decides what the empty view reports.
     */
    private List<MyResource> loadedResources;
    /**
     * The page fragments given to pagerAdapter; populatePages appends one per nine items and
     * clears the list on a fresh search.
     */
    private ArrayList<Fragment> pageFragments;
    private ResPagerAdapter pagerAdapter;

    /**
     * True when the server's total is at most 90, which blocks further next-page requests; false
     * lets scrolling fetch more.
     */
    private boolean withinResultLimit;
    //请求参数
    private String userId;
    private Integer subjectId;
    private Integer versionId;
    private Integer gradeId;
    private Integer courseId;
    private Integer resType;

    private String keyword;
    private String sortOrder;
    private Handler handler;

    @OnClick({R.id.clear, R.id.delete, R.id.button1, R.id.button2, R.id.button3,
            R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8,
            R.id.button9, R.id.button10, R.id.button11, R.id.button12, R.id.button13,
            R.id.button14, R.id.button15, R.id.button16, R.id.button17, R.id.button18,
            R.id.button19, R.id.button20, R.id.button21, R.id.button22, R.id.button23,
            R.id.button24, R.id.button25, R.id.button26, R.id.button27, R.id.button28,
            R.id.button29, R.id.button30, R.id.button31, R.id.button32, R.id.button33,
            R.id.button34, R.id.button35, R.id.button36})
    public void onKeyBoardClick(View view) {
        // Every edit goes through view_input, so the TextWatcher fires and each key press starts a
        // new search.
        switch (view.getId()) {
            case R.id.clear:
                view_input.setText(null);
                break;
            case R.id.delete:
                if (!TextUtils.isEmpty(view_input.getText().toString())) {
                    // Removes only the last character, e.g. "abc" becomes "ab" via delete(2, 3).
                    // The emptiness check keeps the start index from becoming -1.
                    view_input.getText().delete(view_input.getText().length() - 1, view_input.getText().length());
                }
                break;
            default:
                // Every remaining id is a key Button, so the cast holds and the button's label is
                // appended as typed text.
                String text = ((Button) view).getText().toString();
                view_input.append(text);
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
        try {
            // The listener-removal method was renamed in API 16, so older devices need the
            // deprecated name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view_left.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                view_left.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }
            view_left.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
        } catch (Exception e) {
            // Any failure while removing the listeners is only printed, so super.onDestroy still
            // runs.
            e.printStackTrace();
        }

        System.gc();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which the request code later turns into null.
        resType = getIntent().getIntExtra("leiXing", 0);

        userId = App.getCachedUser().getYongHuId();
        handler = new Handler();
        loadedResources = new ArrayList<>();
        pageFragments = new ArrayList<>();
        // The empty view must exist before the text and page listeners can fire, because both
        // drive it.
        emptyView3 = createEmptyView5(this, view_content);
        view_metrocursor.setScaleUp(1.01f);
        view_recyclerview.setMetroCursorView(view_metrocursor);
        // TYPE_NULL keeps the system soft keyboard from opening, so the on-screen key buttons are
        // the only way to type.
        view_input.setInputType(InputType.TYPE_NULL);
        view_input.addTextChangedListener(this);
        view_left.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        view_left.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusListener);

        //Init Views
        view_slide.openPane();
        view_text.setText("历史记录");
        // Sideslip stays prohibited until results exist, which also makes the focus listener keep
        // the pane open.
        setSideslipProhibited(true);
        setupViewPager();
        view_bottom.setVisibility(View.INVISIBLE);
        view_currentPage.setVisibility(View.INVISIBLE);
        view_page.setVisibility(View.INVISIBLE);
        // The cached history arrives later in onMyResources.
        presenterB.loadCachedResources(userId);
    }

    private void setupViewPager() {
        view_viewpager.setOffscreenPageLimit(3);
        // The pager stays unfocusable until populatePages has run, so D-pad focus cannot land on
        // an empty pager.
        view_viewpager.setFocusable(false);
        view_viewpager.addOnPageChangeListener(pageChangeListener);
        view_recyclerview.setLayoutManager(new GridLayoutManagerTV(this, 3));
        view_recyclerview.addItemDecoration(new SpaceItemDecoration(20, 20));
        view_slide.setPanelSlideListener(this);
    }

    private void setSideslipProhibited(boolean isProhibited) {
        view_slide.setProhibitSideslip(isProhibited);
    }

    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The content panel's left margin follows the left panel's width on every layout pass.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view_content.getLayoutParams();
            // The comparison matters: setLayoutParams requests another layout, so assigning the
            // margin unconditionally would trigger this listener again on every pass.
            if (lp.leftMargin != view_left.getWidth()) {
                lp.leftMargin = view_left.getWidth();
                view_content.setLayoutParams(lp);
            }
        }
    };

    final ViewTreeObserver.OnGlobalFocusChangeListener globalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // A null new focus leaves the pane as it is.
            if (newFocus != null) {
                int id = newFocus.getId();
                // The keys and the input keep the pane open, and so does a prohibited sideslip, so
                // with no results the keyboard stays visible wherever focus goes. Focus anywhere
                // else, such as on a result page, closes the pane.
                if (id == R.id.clear || id == R.id.delete ||
                        id == R.id.input || id == R.id.button1 || id == R.id.button2 ||
                        id == R.id.button3 || id == R.id.button4 ||
                        id == R.id.button5 || id == R.id.button6 ||
                        id == R.id.button7 || id == R.id.button8 ||
                        id == R.id.button9 || id == R.id.button10 ||
                        id == R.id.button11 || id == R.id.button12 ||
                        id == R.id.button13 || id == R.id.button14 ||
                        id == R.id.button15 || id == R.id.button16 ||
                        id == R.id.button17 || id == R.id.button18 ||
                        id == R.id.button19 || id == R.id.button20 ||
                        id == R.id.button21 || id == R.id.button22 ||
                        id == R.id.button23 || id == R.id.button24 ||
                        id == R.id.button25 || id == R.id.button26 ||
                        id == R.id.button27 || id == R.id.button28 ||
                        id == R.id.button29 || id == R.id.button30 ||
                        id == R.id.button31 || id == R.id.button32 ||
                        id == R.id.button33 || id == R.id.button34 ||
                        id == R.id.button35 || id == R.id.button36 || view_slide.getProhibitSideslip()) {
                    view_slide.openPane();
                } else {
                    view_slide.closePane();
                }

            }

        }
    };

    //------------------------------------------- SlidingPaneLayout ---------------------------------------------------------------------

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelOpened(View panel) {

    }

    @Override
    public void onPanelClosed(View panel) {

    }


    //-------------------------------------------TextWatcher ----------------------------------------------------------------
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke replaces the keyword and restarts the search from the first page.
        keyword = s.toString();
        if (!TextUtils.isEmpty(keyword)) {
            view_right.setVisibility(View.VISIBLE);
            view_mainhotkeyword.setVisibility(View.GONE);
            emptyView3.showLoading(true);
            // Both branches send the same request; the else branch first maps a resType of 0 to
            // null. For example, a missing leiXing extra becomes 0 and then null, and resType
            // stays null from then on.
            if (resType == null) {
                if (pendingRequest != null)
                    pendingRequest.dispose();
                pendingRequest = presenterA.fetchFirstPage(userId, subjectId, keyword, gradeId, versionId, courseId, resType, sortOrder);
            } else {
                if (resType == 0) {
                    resType = null;
                }
                if (pendingRequest != null)
                    pendingRequest.dispose();
                pendingRequest = presenterA.fetchFirstPage(userId, subjectId, keyword, gradeId, versionId, courseId, resType, sortOrder);
            }

        } else {
            // Empty input returns to the history view and discards all loaded pages.
            view_right.setVisibility(View.GONE);
            view_mainhotkeyword.setVisibility(View.VISIBLE);
            if (pendingRequest != null)
                pendingRequest.dispose();
            // The disposed request never answers, so its loading view is hidden here.
            emptyView3.showLoading(false);
            loadedResources.clear();
            pageFragments.clear();
            // Re-attaching the adapter makes the pager read its pages again after the lists were
            // cleared.
            if (pagerAdapter != null)
                view_viewpager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //-------------------------------------------OnItemClickListener ----------------------------------------------------------------
    List<MyResource> resultList;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (resultList != null && !resultList.isEmpty()) {
            // position comes from the history adapter set in onMyResources, so it indexes
            // resultList rather than the search results.
            MyResource myResource = resultList.get(position);

            // The detail screen is opened by an implicit view intent on this URI, e.g. resType 2
            // and resId 15 give ...?resType=2&resId=15. The whole item is attached as a Parcelable
            // extra.
            String uriStr = "kocalcontent://myRes/detail?resType=" + myResource.getZiYuanLeiXing() +
                    "&resId=" + myResource.getWoDeZiYuanId();
            Intent schemeIntent = new Intent(Intent.ACTION_VIEW);
            schemeIntent.setData(Uri.parse(uriStr));
            schemeIntent.putExtra("extra", (Parcelable) myResource);
            schemeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(schemeIntent);
        }
    }

    //搜索历史详情
    @Override
    public void onMyResources(List<MyResource> resources) {
        resultList = resources;
        // A new adapter is built for each delivery, so the item click listener is registered again
        // each time.
        MyResSearchHistoryAdapter adapter = new MyResSearchHistoryAdapter(resultList);
        view_recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        boolean hasData = resultList != null && !resultList.isEmpty();
        emptyView3.showResult(hasData,false);
    }

    @Override
    public void onResourceList(int requestWhat, String msg, ResResponse<List<MyResource>> data, boolean refresh) {
        // Only requestWhat 1 carries results to show. Any other value restores the hot-keyword
        // panel and leaves the loaded pages untouched.
        if (requestWhat == 1) {
            view_mainhotkeyword.setVisibility(View.GONE);
            view_bottom.setVisibility(View.VISIBLE);
            // The long total is narrowed to int; populatePages uses it only for the result label.
            populatePages(data.getList(), (int) data.getZiYuanZongShu(), refresh);
            // At nine items per page, 90 fills ten pages. For example, a total of 95 clears
            // withinResultLimit so that later scrolls may fetch more, while a total of 90 or fewer
            // sets it and stops paging.
            if (data.getZiYuanZongShu() > 90L) {
                withinResultLimit = false;
            } else {
                withinResultLimit = true;
            }
        } else {
            view_mainhotkeyword.setVisibility(View.VISIBLE);
            emptyView3.showResult(!loadedResources.isEmpty(), false);
        }
    }

    //------------------------------------------PAGE----------------------------------------------------------------
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            OPENLOG.D("onPageSelected position:" + position);
        }

        @Override
        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            OPENLOG.D("onPageScrolled position:" + position + " positionOffset:" + positionOffset);
            // position is zero-based, so the first page reads 第 1 页.
            view_currentPage.setText("第   " + (position + 1) + "   页");
            view_page.setText("第   " + (position + 1) + "   页");

            // onPageScrolled fires many times per swipe, so the request is debounced. Each
            // qualifying call cancels the pending runnable and restarts the 2000 ms delay, so only
            // the last call sends a request.
            if (!withinResultLimit && PageUtils.shouldLoadNextPage(position, pagerAdapter.getCount())) {
                emptyView3.showLoading(true);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Applies the same 0-to-null resType mapping as onTextChanged, then
                        // requests the next page for the current keyword.
                        if (resType == null) {
                            if (pendingRequest != null)
                                pendingRequest.dispose();
                            pendingRequest = presenterA.fetchNextPage(userId, subjectId, keyword, gradeId,
                                    versionId, courseId, resType, sortOrder);
                        } else {
                            if (resType == 0) {
                                resType = null;
                            }
                            if (pendingRequest != null)
                                pendingRequest.dispose();
                            pendingRequest = presenterA.fetchNextPage(userId, subjectId, keyword, gradeId,
                                    versionId, courseId, resType, sortOrder);
                        }
                    }
                }, 2000);

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    OPENLOG.D("SCROLL_STATE_DRAGGING");
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    OPENLOG.D("SCROLL_STATE_SETTLING");
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    OPENLOG.D("SCROLL_STATE_IDLE");
                    break;
            }
        }
    };


    @Override
    public void onResItemClick(View v, int position, MyResource resource) {
        // Stamps the clicked result with the current user and stores it through the cache
        // presenter, the same presenter that loads the history in initData.
        resource.setUserId(userId);
        presenterB.saveResource(resource);
    }

    private void populatePages(List<MyResource> dataList, int totalCount, boolean resetAll) {
        // This value never changes from true, so the last line prohibits sideslip exactly when
        // there are no pages.
        boolean noResultPages = true;
        FragmentManager fm = getSupportFragmentManager();
        // A fresh search drops all pages and installs a new adapter over the emptied list before
        // new pages are added.
        if (resetAll) {
            loadedResources.clear();
            pageFragments.clear();
            pagerAdapter = new ResPagerAdapter(getSupportFragmentManager(), pageFragments);
            view_viewpager.setAdapter(pagerAdapter);
        }
        if (dataList != null && !dataList.isEmpty()) {
            view_bottom.setVisibility(View.VISIBLE);
            ArrayList<MyResource> myResources = null;
            // Numbering continues from the pages already present, so appended pages get the next
            // switcher indexes.
            int pageCount = pageFragments.size();
            // Splits the items into pages of nine: ii % 9 == 0 opens a new list, and ii % 9 == 8
            // or the last item closes it. For example, 20 items yield pages of 9, 9 and 2. A later
            // batch starts its own pages instead of filling a short last page.
            for (int ii = 0; ii < dataList.size(); ii++) {
                if (ii % 9 == 0) {
                    myResources = new ArrayList<>();
                }
                if (myResources != null) {
                    myResources.add(dataList.get(ii));
                }
                if (ii % 9 == 8 || ii == dataList.size() - 1) {
                    int viewId = view_viewpager.getId();
                    // A fragment already registered under this page's switcher tag is refreshed in
                    // place instead of being created a second time.
                    MyResPagerFragment fragment = (MyResPagerFragment) fm.findFragmentByTag(switcherTag(viewId, pageCount++));
                    if (fragment == null) {
                        fragment = MyResPagerFragment.newInstance(myResources, keyword);
                    } else {
                        fragment.updateResources(myResources, keyword);
                    }
                    pageFragments.add(fragment);
                }
            }

            loadedResources.addAll(dataList);
            pagerAdapter.notifyDataSetChanged();
            // The page and total labels are set only on a fresh search. A total of 812 shows
            // 共500+个结果, and a total of 37 shows 共37个结果.
            if (resetAll) {
                view_currentPage.setText("第   " + 1 + "   页");
                view_page.setText("第   " + 1 + "   页");
                if (totalCount > 500) {
                    view_totalRedord.setText("共" + 500 + "+" + "个结果");
                } else {
                    view_totalRedord.setText("共" + totalCount + "个结果");
                }
            }
            view_page.setVisibility(View.VISIBLE);
        } else {
            // An empty fresh result hides the bottom bar; an empty next page leaves the existing
            // pages and the bar as they were.
            if (resetAll) {
                view_bottom.setVisibility(View.GONE);
                view_page.setVisibility(View.GONE);
            }
        }
        // The pager becomes focusable once a response has been processed, even when it has no
        // pages.
        view_viewpager.setFocusable(true);
        emptyView3.showResult(!loadedResources.isEmpty(),false);
        // Without pages the pane stays locked open; with pages, sliding is allowed and the focus
        // listener can close the pane.
        setSideslipProhibited(pageFragments.size() != 0 ? false : noResultPages);
    }


    /**
     * Builds "android:switcher:<viewId>:<index>", the tag populatePages uses to find existing page
     * fragments.
     */
    private static String switcherTag(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

}
