/*
 * Shows the comments of one market resource in a vertical list that can load more. onAttach
 * requires the host activity to implement the interaction listener. onCreate reads the resource id
 * from the arguments, and onCreateView inflates the layout and binds the two views.
 * onActivityCreated then wires the presenter, the comment adapter wrapped by a load-more adapter,
 * and a scroll listener, and starts the first load. The presenter reports back through showResult,
 * which replaces the list, or through showError, which stops the loading indicator and may show
 * the empty state.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.listener.PullRefreshView;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PingLunResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.PingLunAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.support.LoadMoreScrollListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.support.LoadMoreWrapperAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.support.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PinLunView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.RequestErrorHandler;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.ResourceMarketPinLunPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.DividerItemDecoration;

public class ResourceMarketPinLunFragment extends BaseFragment implements PullRefreshView, OnItemClickListener, PinLunView {
    /**
     * Argument key under which callers store the resource id read in onCreate.
     */
    private static final String ARG_SHI_CHANG_ZI_YUAN_ID = "arg_shi_chang_zi_yuan_id";

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.empty)
    LinearLayout empty;

    /**
     * Stays null when the fragment has no arguments, and is then passed as null to loadComments.
     */
    private String resourceId;
    private OnFragmentInteractionListener listener;
    private PingLunAdapter adapter;
    private LoadMoreWrapperAdapter wrapperAdapter;
    private ResourceMarketPinLunPresenter presenter;

    /**
     * Needs the presenter created in onActivityCreated, so it cannot run earlier.
     */
    final void loadData() {
        presenter.loadComments(resourceId);
    }

    @Override
    public void showError(Throwable error, String message) {

    }

    @Override
    public void showEmpty(boolean empty) {
        // Exactly one of the empty layout and the list is visible after either branch.
        if (empty) {
            this.empty.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
        } else {
            this.empty.setVisibility(View.GONE);
            recycleview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFailure(Throwable error) {

    }

    @Override
    public void setLoading(boolean pullToRefresh) {

    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * adapter and presenter are null from here on, so loadData, showResult and showError must not
     * be called after onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        presenter = null;
    }

    @Override
    public void refresh(RecyclerView view) {
        // The load-more indicator is started first; this fragment is then handed to a RefreshTask
        // that is posted on the list view to run after 1000 ms.
        wrapperAdapter.startLoadMore();
        view.postDelayed(new RefreshTask(this), 1000);
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here and not in onCreate, so the views bound in onCreateView already exist when
        // results arrive.
        presenter = new ResourceMarketPinLunPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleview.setLayoutManager(layoutManager);
        recycleview.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new PingLunAdapter(this);
        // The recycler view gets the wrapper, not the comment adapter, so load-more start and
        // finish go through wrapperAdapter.
        wrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        recycleview.setAdapter(wrapperAdapter);
        // The scroll listener gets this fragment as its PullRefreshView.
        recycleview.addOnScrollListener(new LoadMoreScrollListener(this));
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host activity that is not an OnFragmentInteractionListener fails at attach time with
        // a RuntimeException.
        if (activity instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments resourceId stays null instead of throwing.
        if (getArguments() != null) {
            resourceId = getArguments().getString(ARG_SHI_CHANG_ZI_YUAN_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2130968657, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void showResult(PingLunResult result) {
        // The new list replaces whatever the adapter held, and then the indicator started in
        // refresh is stopped.
        adapter.setData(result.getList());
        wrapperAdapter.finishLoadMore();
    }

    @Override
    public void showError(Throwable error) {
        wrapperAdapter.finishLoadMore();
        // The count is taken from the comment adapter, not the wrapper, so only real comments
        // count. After an earlier result with 5 comments, an error keeps the list visible; with 0
        // comments the empty layout is shown.
        showEmpty(adapter.getItemCount() == 0);
    }

    @Override
    public void showError(Throwable error, String message, RequestErrorHandler errorHandler) {

    }

}
