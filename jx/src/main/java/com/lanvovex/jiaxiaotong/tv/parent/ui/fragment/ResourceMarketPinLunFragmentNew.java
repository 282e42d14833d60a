/*
 * Shows a resource's comments as a one-column paged grid built on BaseGridFragment, and fetches
 * pages through DetailPresenter. onCreate sets the adapter and column count and reads the resource
 * id. onActivityCreated creates the presenter and requests the first page. Each page arrives in
 * onPinLunResult, which appends it to the adapter. When the base class reports a load state,
 * onLoadStateChanged asks for the next page while the adapter has more, and onHasMoreChanged shows
 * or removes a "load more" header. Progress visibility is the shared in-flight flag that keeps
 * requests from overlapping.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseGridFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PingLunResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.GridAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PinLunView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.DetailPresenter;

public class ResourceMarketPinLunFragmentNew extends BaseGridFragment implements PinLunView {
    /**
     * Argument key read in onCreate; it is the same string ResourceMarketPinLunFragmentNew2 uses.
     */
    private static final String ARG_SHICHANG_ZIYUAN_ID = "arg_shi_chang_zi_yuan_id";

    private PinLunFragmentListener listener;
    private DetailPresenter presenter;
    private String resourceId;

    /**
     * Package-visible so the view binder in this package can assign it directly.
     */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.empty)
    LinearLayout empty;

    /**
     * The header reuses the empty-list item layout with the load-more text; onHasMoreChanged
     * decides whether it is shown.
     */
    @Override
    protected View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        View headerView = inflater.inflate(R.layout.item_list_empty, parent, false);
        TextView textView = (TextView) headerView.findViewById(R.id.empty_view);
        textView.setText(getResources().getString(R.string.load_more));
        return headerView;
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

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    protected void onItemSelected(View view, int position, Object item) {

    }

    @Override
    protected void onItemBound(View view, int position, Object item) {

    }

    @Override
    protected void onRefreshChanged(boolean show) {

    }

    /**
     * Pages only when the load state turns on and the adapter still reports more pages; setupGrid
     * drops the call if a request is already running.
     */
    @Override
    protected void onLoadStateChanged(boolean show) {
        if (show && adapter.hasMore()) {
            setupGrid();
        }
    }

    /**
     * Visible progress means a request is outstanding, so two quick triggers send only one
     * loadPinLun. The presenter must already exist, which holds only between onActivityCreated and
     * onDestroy.
     */
    private void setupGrid() {
        if (!isProgressVisible()) {
            setProgressVisible(true);
            presenter.loadPinLun(resourceId);
        }
    }

    @Override
    protected void onEmptyChanged(boolean show) {

    }

    @Override
    protected void onHasMoreChanged(boolean show) {
        if (show) {
            showHeaderView();
        } else {
            removeHeaderView();
        }
    }

    @Override
    public void onFinished() {

    }

    /**
     * The presenter is created before the first request because setupGrid dereferences it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new DetailPresenter(this);

        setupGrid();
    }

    /**
     * A host that is not a PinLunFragmentListener fails here with a RuntimeException; the message
     * names a different interface.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 交互监听
        if (activity instanceof PinLunFragmentListener) {
            listener = (PinLunFragmentListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The adapter and columnCount are assigned before super.onCreate so they are already set while
     * the base onCreate runs. If there are no arguments, resourceId stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        adapter = new GridAdapter(this, getClass().getName());
        columnCount = 1;

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            resourceId = getArguments().getString(ARG_SHICHANG_ZIYUAN_ID);
        }
    }

    /**
     * setupGrid must not run after this point, because the presenter is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * The first page clears the old items, so a reload replaces the list instead of extending it.
     * Hiding the progress reopens the setupGrid guard. The stored page number travels with the
     * appended items. For example, page 1 clears and then adds, while page 2 only appends.
     */
    @Override
    public void onPinLunResult(PingLunResult result) {
        PresenterInfo info = result.getPresenterInfo();
        if (info.isFirst()) {
            adapter.clear();
        }
        if (isProgressVisible()) {
            setProgressVisible(false);
        }
        adapter.setPageNum(info.getRequestPageNum());
        adapter.addItems(result.getList());
    }

    /**
     * Only the progress is hidden, so the next load-state trigger can retry the same request.
     */
    @Override
    public void onLoadError(Throwable e) {
        setProgressVisible(false);

    }
}
