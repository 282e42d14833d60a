/*
 * Shows a focusable TV grid built from RecyclerViewTV and GridLayoutManagerTV, fed by a
 * TvPresenter through a GeneralAdapter, with a loading header, a progress bar and a content
 * container that swaps in an empty view or a message view. onCreateView inflates fragment_rv_tv,
 * finds these views and calls setupRecyclerView, which creates the presenter and registers this
 * fragment for paging, item, click and scroll callbacks; setItems and the other list methods need
 * that to have run. When focus moves, onItemPreSelected shrinks the old view and onItemSelected
 * enlarges the new one, posts a delayed message to handler and reports through onEmptyChanged and
 * onHasMoreChanged whether focus sits in the first or last getColumnCount() positions.
 */
package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.DefaultTvPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.TvPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;

import java.util.List;

public class BaseTvFragment extends BaseFragment implements Handler.Callback,
        RecyclerViewTV.PagingableListener, RecyclerViewTV.OnItemListener,
        RecyclerViewTV.OnItemClickListener, RecyclerViewTV.OnScrollingListener {
    private String paramOne;
    private String paramTwo;
    private RecyclerViewTV recyclerView;
    /**
     * Last view given by onItemSelected or onReviseFocusFollow; onItemPreSelected scales it back
     * down.
     */
    private View focusedView;
    private int focusedPosition = 0;
    private ProgressBar progressBar;
    private FrameLayout contentContainer;
    private FrameLayout headerContainer;
    private View emptyView;
    /**
     * Status text of the message view, set through createEmptyView; toggleMessageView writes
     * messages into it.
     */
    private TextView countText;
    /**
     * The count_text inside the loading header, looked up only when isPagingEnabled is false;
     * while it is null, setCountText does nothing.
     */
    private TextView countView;
    /**
     * True when the last page given to setItems held exactly pageSize items, or after resetList or
     * markFullPage; canLoadMore requires it.
     */
    private boolean fullPage;
    private int pageSize = 15;
    private TvPresenter presenter;
    private View contentView;
    /**
     * Target scale for the focused item: 1.05 draws it five percent larger.
     */
    float focusScaleX = 1.05f;
    float focusScaleY = 1.05f;

    /**
     * With show true, clears the presenter, replaces all of the content container (empty view
     * included) with the message view, writes the message into countText and hides the count and
     * progress bar. With show false, only the message view is removed.
     */
    private void toggleMessageView(boolean show, String message) {
        if (show) {
            if (presenter != null) {
                presenter.clear();
            }

            contentContainer.removeAllViews();
            contentContainer.addView(contentView);
            countText.setText(message);

            clearCount();
            setLoading(false);

        } else {
            contentContainer.removeView(contentView);
        }
    }

    private void setupRecyclerView(int orientation) {
        // The column count is read here once per view creation and becomes the layout manager's
        // span count.
        GridLayoutManagerTV layoutManager = new GridLayoutManagerTV(getActivity(), getColumnCount());
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        // The list itself does not take focus, so focus lands on its items.
        recyclerView.setFocusable(false);
        recyclerView.getItemAnimator().setSupportsChangeAnimations(false); //去掉刷新时的闪烁
        recyclerView.setSelectedItemAtCentered(true);

        //适配器
        presenter = createPresenter();
        // The adapter wraps the presenter just made by createPresenter; each view creation
        // replaces the previous presenter.
        com.open.androidtvwidget.leanback.adapter.GeneralAdapter adapter = new com.open.androidtvwidget.leanback.adapter.GeneralAdapter(presenter);
        recyclerView.setAdapter(adapter);

        setupListeners();

        recyclerView.setDelayDefaultSelect(0, 1);
    }

    private void setupListeners() {
        recyclerView.setOnLoadMoreComplete();
        recyclerView.setPagingableListener(this);
        recyclerView.setOnItemListener(this);
        recyclerView.setOnFlingListener(this);
        recyclerView.setOnItemClickListener(this);
    }

    private void refreshEmptyState() {
        // Counts the presenter's items rather than the last page, so an empty page after earlier
        // items keeps the list shown.
        updateEmptyState(presenter.getItems().size() == 0);
    }

    /**
     * 300 ms, used by every shrink animation; the grow in onItemSelected uses its own literal 300.
     */
    private long getAnimDuration() {
        return 300;
    }

    public float getDimension2(int Dimen) {
        return getResources().getDimension(Dimen);
    }

    /**
     * Inflated with no parent, so layout attributes on the root of view_loading are ignored;
     * returning null hides the header container.
     */
    protected View createLoadingView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.view_loading, null);
        return view;
    }

    /**
     * Subclasses supply the view that showEmptyView adds when the list has no items; the base
     * version gives none.
     */
    protected View createEmptyViewForGroup(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final void onLoadMoreItems() {
        onHasMoreChanged(true);
    }

    public void onItemFocused(View v) {
    }

    public void onFocusScaled(View v, float fromScale) {

    }

    protected void onItemBound(View itemView, int position, Object data) {

    }

    protected void setCountTextView(TextView textView) {
        countText = textView;
    }

    @Override
    public final void onItemClick(RecyclerViewTV parent, View itemView, int position) {
        if (!clickLocked) {
            onItemBound(itemView, position, presenter.getItem(position));
            clickLocked = true;
            handler.sendEmptyMessageDelayed(3, 3000);
        }
    }

    /**
     * Nothing happens without countView; null or "0/0" hides it, so the "0/0" from reloadList
     * takes the count out of view.
     */
    protected void setCountText(String count) {
        if (countView != null) {
            if (count == null || count.equals("0/0")) {
                countView.setVisibility(View.GONE);
            } else {
                countView.setVisibility(View.VISIBLE);
            }
            countView.setText(count);
        }
    }

    protected void setItems(List<?> list) {
        // With pageSize 15, a list of 15 sets fullPage, a list of 14 clears it, and null clears it
        // too.
        fullPage = list != null ? list.size() == pageSize : false;
        // A list that ListUtil.isEmpty reports as empty leaves the presenter's items as they were.
        if (!ListUtil.isEmpty(list)) {
            presenter.setItems(list);
        }

        // update empty status
        refreshEmptyState();
    }


    /** Adds a page of items after those shown (the same as setItems). */
    protected void addItems(List<?> list) {
        setItems(list);
    }

    /** Another page may be asked for: the last one came full and none is loading. */
    protected boolean canLoadMore() {
        return fullPage && !isProgressVisible();
    }

    @Override
    public void onScrollingChanged(boolean scrolling) {

    }

    protected View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // Its status TextView becomes countText, where toggleMessageView writes its text.
        View view = inflater.inflate(R.layout.message_view, container, false);
        setCountTextView((TextView) view.findViewById(R.id.status));
        return view;
    }

    /**
     * Takes effect on the next setItems, where the page's size is compared with it.
     */
    public void setPageSize(int size) {
        pageSize = size;
    }

    protected void onItemSelected(View itemView, int position, Object data) {


    }

    /**
     * This first resets the previously focused view to scale 1 over getAnimDuration ms. It then
     * posts message 2 for that view's R.id.item child and drops any message 1 still waiting from
     * onItemSelected.
     */
    @Override
    public final void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {

        // Null before the first selection, so nothing shrinks then.
        if (focusedView != null) {
            focusedView.animate().scaleX(1f).scaleY(1f).setDuration(getAnimDuration()).start();
        }

        if (shouldAnimateFocus() && focusedView != null) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = focusedView.findViewById(R.id.item);
            handler.sendMessage(msg);
            handler.removeMessages(1);
        }
    }

    protected void showMessage(String status) {
        toggleMessageView(true, status);
    }

    public RecyclerViewTV getRecyclerView() {
        return recyclerView;
    }

    protected void onPositionChanged(int position) {

    }

    /**
     * Records the new focus and scales it up. Message 1 is delayed 1000 ms, so a focus change
     * within that second removes it in onItemPreSelected.
     */
    @Override
    public final void onItemSelected(RecyclerViewTV parent, View itemView, int position) {

        focusedView = itemView;
        focusedPosition = position;

        focusedView.animate().scaleX(focusScaleX).scaleY(focusScaleY).setDuration(300).start();

        if (shouldAnimateFocus()) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = itemView.findViewById(R.id.item);
            handler.sendMessageDelayed(msg, 1000);
        }

        onItemSelected(itemView, position, presenter.getItem(position));

        recyclerView.setSelectedPosition(position);

        List<?> list = presenter.getItems();
        // indexOf returns the first equal item, so index equals position unless an equal item
        // comes earlier in the list.
        int index = list.indexOf(presenter.getItem(position));

        // True while focus is in the first getColumnCount() positions: with 3 columns, indexes 0
        // to 2.
        onEmptyChanged(index < getColumnCount());
        // hasMore is true only when count is positive and index is at least count, that is in the
        // last getColumnCount() positions. With 10 items and 3 columns count is 7, so indexes 7 to
        // 9 give true and 6 gives false; with 2 items count is -1 and the result is false.
        int count = (list.size() - getColumnCount());
        boolean hasMore = index < count || count <= 0 ? false : true;
        onHasMoreChanged(hasMore);
    }

    /**
     * A visible progress bar also makes canLoadMore return false.
     */
    @UiThread
    public void setLoading(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    protected void onSelectionChanged(int position) {

    }

    @Override
    public final void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {

        focusedView = itemView;
        focusedPosition = position;
    }


    protected void onEmptyChanged(boolean isEmpty) {

    }

    /**
     * When false, onCreateView takes countView from the loading view.
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onHasMoreChanged(boolean hasMore) {

    }

    /**
     * Gates messages 1 and 2 only; the scale animations run either way.
     */
    protected boolean shouldAnimateFocus() {
        return true;
    }

    /**
     * Read both by setupRecyclerView for the layout and by onItemSelected for the position checks,
     * so overriding it changes both together.
     */
    protected int getColumnCount() {
        return 3;
    }

    protected void updateEmptyState(boolean empty) {
        if (empty) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /***
     * <p/>
     * Creates the presenter used by the recyclerview's adapter, which defaults to a new instance of DefaultTvPresenter
     * override this in a derived class to customize it.
     *
     * @return the presenter
     */
    protected TvPresenter createPresenter() {
        return new DefaultTvPresenter();
    }

    public TvPresenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case 256:
                toggleMessageView(true, (String) msg.obj);
                return true;

            case 512:
                toggleMessageView(false, (String) msg.obj);
                return true;

            case 64:
            case 128:
                return true;

            default:
                return false;
        }
    }

    /**
     * Setting fullPage lets canLoadMore allow the first page after clearing.
     */
    protected void resetList() {
        fullPage = true;
        presenter.clear();
    }

    /**
     * The "0/0" hides the count view through setCountText.
     */
    protected void reloadList() {
        resetList();
        setCountText("0/0");
    }

    protected void markFullPage() {
        fullPage = true;
    }

    /** Before a new page replaces the shown one: the old items go. */
    protected void beforeItemsChanged() {
        presenter.clear();
    }

    /** After a new page was shown: the list starts at its top. */
    protected void afterItemsChanged() {
        recyclerView.scrollToPosition(0);
    }

    /** Scales the view to the factor (1 is its own size). */
    protected void focusScaleX(View view, float scale) {
        if (view != null) {
            view.animate().scaleX(scale).scaleY(scale).setDuration(getAnimDuration()).start();
        }
    }

    protected void clearCount() {
        setCountText((String) null);
    }

    protected void hideEmptyView() {
        contentContainer.removeView(emptyView);
    }

    /**
     * Empties the content container, message view included, and hides the count; hideEmptyView
     * takes out only the empty view.
     */
    protected void showEmptyView() {
        contentContainer.removeAllViews();
        contentContainer.addView(emptyView);
        clearCount();
    }

    protected void onRefresh() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "param1" and "param2" arguments are copied when arguments exist; without arguments
        // both fields stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_rv_tv, container, false);
        recyclerView = (RecyclerViewTV) rootView.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);
        headerContainer = (FrameLayout) rootView.findViewById(R.id.header_container);

        // init loading view
        View loadingView = createLoadingView(inflater);
        if (loadingView != null) {
            headerContainer.setVisibility(View.VISIBLE);
            headerContainer.addView(loadingView);
            if (!isPagingEnabled()) {
                countView = (TextView) loadingView.findViewById(R.id.count_text);
            }
        } else {
            headerContainer.setVisibility(View.GONE);
        }

        // The empty view may be null, and createEmptyView sets countText as a side effect.
        emptyView = createEmptyViewForGroup(inflater, container);
        contentView = createEmptyView(inflater, container);

        float density = getResources().getDisplayMetrics().density;
        RectF mFocusBorder = new RectF(getDimension2(R.dimen.grid_left_adjust) * density,
                getDimension2(R.dimen.grid_top_adjust) * density,
                getDimension2(R.dimen.grid_left_adjust) * density,
                getDimension2(R.dimen.grid_top_adjust) * density);

        // Runs last, once recyclerView has been found in the inflated layout.
        setupRecyclerView(LinearLayoutManager.VERTICAL);

        return rootView;

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isProgressVisible() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    protected boolean isFullPage() {
        return fullPage;
    }

    public View getFocusedView() {
        return focusedView;
    }

    boolean clickLocked;
    /**
     * Receives messages 1, 2 and 3 posted by the focus and click callbacks.
     */
    TvHandler handler = new TvHandler(this);
}
