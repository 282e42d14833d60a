/*
 * Shows a resource's comments in a vertical RecyclerViewTV list driven by remote-control focus,
 * and pages through DetailPresenter. onCreate builds the adapter and reads the id put there by
 * newInstance. onCreateView inflates the layout, sets up a one-column list and registers this
 * fragment as every list and adapter listener. onActivityCreated creates the presenter and loads
 * the first page. When focus reaches the last item, another page is requested. The progress bar's
 * visibility is the only loading state, and onPinLunResult or onLoadError clears it.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PingLunResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.PinLunActionListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.ResourcePinLunAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PinLunView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.DetailPresenter;

/**
 * 平台资源评论
 */
public class ResourceMarketPinLunFragmentNew2 extends Fragment implements RecyclerViewTV.PagingableListener,
        RecyclerViewTV.OnItemListener, RecyclerViewTV.OnItemClickListener, RecyclerViewTV.OnScrollingListener,
        PinLunActionListener, PinLunView {
    /**
     * Written by newInstance and read back in onCreate.
     */
    private static final String ARG_SHICHANG_ZIYUAN_ID = "arg_shi_chang_zi_yuan_id";

    /**
     * Created in onCreate, before any views exist, so onCreateView can attach it.
     */
    private ResourcePinLunAdapter adapter;
    private PinLunFragment2Listener listener;

    private DetailPresenter presenter;
    private String resourceId;

    /**
     * These three views are assigned in onCreateView and are null before it.
     */
    RecyclerViewTV       recyclerView;
    TextView             emptyView;
    ProgressBar          progressBar;

    /**
     * The id is put in the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static ResourceMarketPinLunFragmentNew2 newInstance(String resourceId) {
        ResourceMarketPinLunFragmentNew2 fragment = new ResourceMarketPinLunFragmentNew2();
        Bundle args = new Bundle();
        args.putString(ARG_SHICHANG_ZIYUAN_ID, resourceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both recyclerView and adapter must be set, so this runs only at the end of onCreateView.
     */
    private void bindListeners() {
        recyclerView.setOnLoadMoreComplete();

        recyclerView.setPagingableListener(this);
        recyclerView.setOnItemListener(this);
        recyclerView.setOnFlingListener(this);
        recyclerView.setOnItemClickListener(this);

        adapter.setListener(this);
    }

    @Override
    public void onLoadMoreItems() {
    }

    @Override
    public void onItemClick(RecyclerViewTV parent, View itemView, int position) {

    }

    @Override
    public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {

    }

    @Override
    public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {

    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {

    }

    /**
     * The last index is count minus one. With 5 items it is 4, so focus at position 4 loads more.
     * An empty list gives -1 and never loads. A one-item list gives 0, which fails the > 0 test,
     * so it does not page from focus either.
     */
    @Override
    public void onItemFocusChanged(RecyclerView parent, View itemView, int position, boolean hasFocus) {
        int position2 = adapter.getItemCount() - 1;
        boolean isLastItem;
        if (position2 < 0) {
            isLastItem = false;
        } else {
            isLastItem = position >= position2 && position2 > 0;
        }
        loadMoreIfAtEnd(isLastItem);
    }

    @Override
    public void onScrollingChanged(boolean scrolling) {
    }

    /**
     * Protected so a subclass can change when focus at the end starts a load.
     */
    protected void loadMoreIfAtEnd(boolean isAtEnd) {
        if (isAtEnd) {
            loadNextPage();
        }
    }

    /**
     * This reads progressBar, so it needs onCreateView to have run.
     */
    public boolean isLoading() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes up no layout space.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The call is dropped while the bar is visible, which keeps repeated focus events at the end
     * from sending duplicate requests.
     */
    private void loadNextPage() {
        if (!isLoading()) {
            setLoadingVisible(true);
            presenter.loadPinLun(resourceId);
        }
    }

    /**
     * The first page clears the old items. The empty view is judged on the total after appending.
     * For example, a first page with no items leaves 0 and shows it, while an empty later page on
     * top of 10 items keeps it hidden.
     */
    @Override
    public void onPinLunResult(PingLunResult result) {
        PresenterInfo info = result.getPresenterInfo();
        if (info.isFirst()) {
            adapter.clear();

        }
        if (isLoading()) {
            setLoadingVisible(false);
        }
        adapter.addItems(result.getList());
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void onErrorMessage(Throwable e, String message) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onErrorWithCallback(Throwable e, String message, ErrorCallback callback) {

    }

    /**
     * Hiding the bar lets the next focus at the end retry the request.
     */
    @Override
    public void onLoadError(Throwable e) {
        setLoadingVisible(false);
    }

    @Override
    public void onFinished() {

    }

    /**
     * onCreateView has already run at this point, so the progressBar that loadNextPage touches
     * exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new DetailPresenter(this);

        loadNextPage();
    }

    /**
     * The host activity must implement PinLunFragment2Listener, or attaching throws.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 交互监听
        if (activity instanceof PinLunFragment2Listener) {
            listener = (PinLunFragment2Listener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * If there are no arguments, resourceId stays null and is passed to the presenter as null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        adapter = new ResourcePinLunAdapter();


        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            resourceId = getArguments().getString(ARG_SHICHANG_ZIYUAN_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.resource_recyclerview, container, false);
        recyclerView = (RecyclerViewTV) view.findViewById(R.id.recyclerView);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // A span count of 1 with vertical orientation makes the grid behave as a single-column
        // list.
        GridLayoutManagerTV linearLayoutManager = new GridLayoutManagerTV(getActivity(), 1);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);  //设置 recyclerview 布局排列方式
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list container itself does not take focus; focus on items drives onItemFocusChanged.
        recyclerView.setFocusable(false);
        // 关闭条目变化动画
        recyclerView.getItemAnimator().setSupportsChangeAnimations(false);
        //focus 焦点在最中间的位置
        recyclerView.setSelectedItemAtCentered(true);

        recyclerView.setAdapter(adapter);

        bindListeners();

        return view;
    }

    /**
     * After destroy, loadNextPage must not be reached, because it needs the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    /**
     * The host reference is dropped so the fragment no longer holds the detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
