/*
 * Builds a leanback vertical grid screen on top of VerticalGridSupportFragment and leaves per-item
 * behaviour to subclasses through empty hooks. onCreate creates the GridAdapter, a
 * VerticalGridPresenter with columnCount columns, a main-looper handler and the click, selection
 * and data listeners. onCreateView then finds the progress bar, content container and count text
 * in the inherited layout and builds the header and message views. The content container holds one
 * overlay at a time: showHeaderView and showMessageView(true) each empty it before adding their
 * view and hide the count. onDestroy drops pending handler work and the adapter.
 */
package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.UiThread;
import android.support.v17.leanback.app.VerticalGridSupportFragment;
import android.support.v17.leanback.widget.BaseGridView;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.VerticalGridPresenter;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.listener.DataListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.GridAdapter;

import java.lang.reflect.Field;

public abstract class BaseGridFragment extends VerticalGridSupportFragment implements Handler
        .Callback {

    /**
     * Read only once, in setupGrid during onCreate, so a subclass has to set it before onCreate
     * runs; later changes don't reach the presenter.
     */
    protected int columnCount = 3;
    /**
     * Created in setupGrid unless a subclass assigned one first, and set back to null in
     * onDestroy.
     */
    protected GridAdapter adapter;
    /**
     * Main-looper handler made in setupGrid; onDestroy clears its callbacks and messages, so it
     * has to exist by then.
     */
    protected Handler pendingHandler;
    private OnItemViewClickedListener itemClickListener = new ItemClickListener(this);
    private OnItemViewSelectedListener itemSelectedListener = new ItemSelectedListener(this);
    /**
     * True between onStop and the next onStart.
     */
    private boolean stopped;
    private FrameLayout contentContainer;
    private ProgressBar progressBar;
    private TextView countText;
    private Runnable pendingRunnable;
    private View headerView;
    private View messageView;
    private TextView statusText;
    private View rootView;
    /**
     * Handed to the adapter by registerDataListener, which setupGrid calls only after the adapter
     * exists.
     */
    private DataListener dataListener = new ViewBindingHolder(this);

    /**
     * With show true, clears the adapter's items, replaces everything in the content container
     * (header included) with the message view, writes the message into statusText and hides the
     * count and progress bar. With show false, only the message view is taken out and the header
     * is not put back.
     */
    private void showMessageView(boolean show, String message) {
        if (show) {
            if (adapter != null) {
                adapter.clear();
            }

            contentContainer.removeAllViews();
            contentContainer.addView(messageView);
            statusText.setText(message);

            clearCount();
            setProgressVisible(false);

        } else {
            contentContainer.removeView(messageView);
        }
    }

    private void setupGrid() {
        if (adapter == null) {
            // The adapter gets this fragment and the concrete subclass name.
            adapter = new GridAdapter(this, getClass().getName());
        }
        setAdapter(adapter);

        VerticalGridPresenter gridPresenter = new VerticalGridPresenter();
        // FOCUS_SCROLL_ITEM scrolls just enough to keep the focused item inside the visible area
        // as focus moves.
        gridPresenter.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);
        gridPresenter.setNumberOfColumns(columnCount);
        setGridPresenter(gridPresenter);

        pendingHandler = new Handler(Looper.getMainLooper());
        setOnItemViewClickedListener(itemClickListener);
        setOnItemViewSelectedListener(itemSelectedListener);

        // Has to follow the adapter creation above, since registerDataListener dereferences
        // adapter.
        registerDataListener();
    }

    private void registerDataListener() {
        adapter.setDataListener(dataListener);
    }

    /**
     * Subclasses return the view that showHeaderView puts in the content container; the base
     * version supplies none.
     */
    protected View createHeaderView(LayoutInflater inflater, ViewGroup container) {

        return null;
    }

    protected void removeHeaderView() {
        contentContainer.removeView(headerView);
    }

    protected void onItemBound(View itemView, int position, Object data) {

    }

    /**
     * showMessageView writes its text into whichever TextView was passed here last.
     */
    protected void setStatusTextView(TextView textView) {
        statusText = textView;
    }

    protected void showStatus(String status) {
        showMessageView(true, status);
    }

    @UiThread
    protected void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates message_view without attaching it and records its status TextView; a subclass
     * overriding this should pass its own text view to setStatusTextView.
     */
    protected View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.message_view, container, false);
        setStatusTextView((TextView) view.findViewById(R.id.status));
        return view;
    }

    /**
     * Empties the content container first, so a message view that is showing goes away too.
     */
    protected void showHeaderView() {
        contentContainer.removeAllViews();
        contentContainer.addView(headerView);
        clearCount();
    }

    protected void onItemSelected(View itemView, int position, Object data) {

    }

    /**
     * Hides the count for null or "0/0" and shows it otherwise: "3/12" stays visible while "0/0"
     * hides it.
     */
    protected void setCountText(String count) {
        if (count == null || count.equals("0/0")) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
        }
        countText.setText(count);
    }

    protected void onRefreshChanged(boolean isRefreshing) {

    }

    /**
     * Passing null hides the count view.
     */
    protected void clearCount() {
        setCountText(null);
    }

    protected void onLoadStateChanged(boolean isLoading) {

    }

    protected void onEmptyChanged(boolean isEmpty) {

    }

    protected boolean isProgressVisible() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    protected void onHasMoreChanged(boolean hasMore) {

    }

    /**
     * Codes 256 and 512 show and hide the message view with msg.obj as its text; 64 and 128 are
     * consumed without action; any other code returns false and stays unhandled here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case 256:
                showMessageView(true, (String) msg.obj);
                return true;

            case 512:
                showMessageView(false, (String) msg.obj);
                return true;

            case 64:
            case 128:
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With retain off, the fragment is recreated along with its activity instead of being kept
        // across configuration changes.
        setRetainInstance(false);
        // Runs in onCreate, so the adapter, presenter and handler exist before any view is built.
        setupGrid();
        setSearchAffordanceColor(getResources().getColor(R.color.search_accent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids looked up below have to exist in the layout the superclass inflates; a missing
        // container comes back null and the clipping calls would throw.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup container2 = (ViewGroup) rootView.findViewById(R.id.container_list);
        ViewGroup container3 = (ViewGroup) rootView.findViewById(R.id.browse_headers_dock);
        ViewGroup container4 = (ViewGroup) rootView.findViewById(R.id.browse_frame);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);
        countText = (TextView) rootView.findViewById(R.id.count_text);
        // Built once per view creation; the header may be null.
        headerView = createHeaderView(inflater, container);
        messageView = createEmptyView(inflater, container);

        // Clipping is turned off on the list, the headers dock and the browse frame so their
        // children may draw outside their own bounds.
        container2.setClipChildren(false);
        container2.setClipToPadding(false);
        container3.setClipChildren(false);
        container3.setClipToPadding(false);
        container4.setClipChildren(false);
        container4.setClipToPadding(false);

        this.rootView = rootView;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The named runnable is removed first, then every remaining callback and message on the
        // handler.
        if (pendingRunnable != null) {
            pendingHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        pendingHandler.removeCallbacksAndMessages(null);
        adapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // force clear the ChildFragmentManager states.
        try {
            // After the normal detach, Fragment's private child manager field is set to null by
            // reflection; a missing field makes onDetach throw a RuntimeException, while an access
            // failure is only printed.
            Field field_mChildFragmentManager = Fragment.class.getDeclaredField
                    ("mChildFragmentManager");
            field_mChildFragmentManager.setAccessible(true);
            field_mChildFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

}
