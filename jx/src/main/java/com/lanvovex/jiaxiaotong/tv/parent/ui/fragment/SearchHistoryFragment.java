/*
 * Lists recent searches of one SearchType in a two-column grid and opens a detail screen for the
 * chosen entry. onCreate reads the type from the arguments. onCreateView binds the views, creates
 * the ActivityPresenter and sets up the grid. Each onResume requests the history for the current
 * user, and the presenter answers through showHistory, which installs a fresh adapter and toggles
 * the empty state. Clicks map each entry's stored type to the matching detail activity.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.log.AppLogger;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.MyResourceDetailActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ResourcesMarketDetailActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.SearchHistoryAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.SearchHistoryView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.ActivityPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import java.util.List;

public class SearchHistoryFragment extends BaseFragment implements OnItemClickListener, SearchHistoryView {

    /**
     * Assigned by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.mRecycleview_history)
    RecyclerView mRecycleviewHistory;
    @BindView(R.id.empty_history)
    LinearLayout empty_history;
    /**
     * onCreate reads this from the arguments without a null check, so the fragment must be created
     * through newInstance.
     */
    private SearchType searchType;

    private ActivityPresenter presenter;
    private SearchHistoryAdapter adapter;
    /**
     * Set only in showHistory; initRecyclerView uses its own local manager. This field is
     * therefore null until the first result arrives, which is what restoreFocus relies on.
     */
    private GridLayoutManager layoutManager;

    /**
     * The "search_type" key must match the one read in onCreate.
     */
    public static SearchHistoryFragment newInstance(SearchType searchType) {
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("search_type", searchType);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Called from onResume, which comes after onCreateView, so the presenter already exists.
     * Passes 8, the search type and the logged-in user id.
     */
    private void loadHistory() {
        presenter.loadSearchHistory(8, searchType, LoginUtil.getUserId(getActivity()));
    }

    @Override
    public void onViewClick(View view) {

    }

    /**
     * MY_RESOURCE entries are converted into a MyResourceEntity with the type and source id copied
     * over. Market and channel entries are passed as they are. Both use the extra
     * "args_resource_detail". Any other type does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        SearchHistoryEntity searchHistoryEntity = (SearchHistoryEntity) adapter.getItem(position);
        int type = searchHistoryEntity.getSearchType();
        if (type == SearchType.MY_RESOURCE.getValue()) {
            MyResourceResult.MyResourceEntity entity = new MyResourceResult.MyResourceEntity();
            entity.setZiYuanLeiXing(searchHistoryEntity.getZiYuanLeiXing());
            entity.setWoDeZiYuanId(searchHistoryEntity.getSourceid());
            startActivity(new Intent(getActivity(), MyResourceDetailActivity.class).putExtra("args_resource_detail", entity));
        } else if (type == SearchType.RESOURCE_MARKET.getValue() || type == SearchType.PINDAO_RESOURCE.getValue()) {
            startActivity(new Intent(getActivity(), ResourcesMarketDetailActivity.class).putExtra("args_resource_detail", searchHistoryEntity));

        }
    }


    @Override
    public void onErrorMessage(Throwable e, String message) {

    }

    @Override
    public void onErrorWithCallback(Throwable e, String message, ErrorCallback callback) {

    }

    /**
     * Every call replaces the layout manager and the adapter instead of updating them, so each
     * reload rebuilds the grid and resets its scroll. Entries are logged one by one before the
     * empty check.
     */
    @Override
    public void showHistory(List<SearchHistoryEntity> ziYuanEntityList) {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecycleviewHistory.setLayoutManager(layoutManager);
        adapter = new SearchHistoryAdapter<>(this, ziYuanEntityList);

        for (SearchHistoryEntity s : ziYuanEntityList) {
            AppLogger.debug(s.toString());
        }
        mRecycleviewHistory.setAdapter(adapter);
        if (ListUtil.isEmpty(ziYuanEntityList)) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }


    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void onLoadError(Throwable e) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    /**
     * setRetainInstance(false) keeps the default, so the fragment is recreated together with its
     * activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = (SearchType) getArguments().getSerializable("search_type");
        setRetainInstance(false);
    }

    /**
     * Called from onCreateView after binding, because it needs mRecycleviewHistory.
     */
    public void initRecyclerView() {
        presenter = new ActivityPresenter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecycleviewHistory.setLayoutManager(layoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_history, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    /**
     * Exactly one of the empty view and the grid is visible after each call.
     */
    public void showEmptyState(boolean show) {
        if (show) {
            empty_history.setVisibility(View.VISIBLE);
            mRecycleviewHistory.setVisibility(View.GONE);
        } else {
            empty_history.setVisibility(View.GONE);
            mRecycleviewHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until showHistory has set the adapter, which also sets layoutManager. If the
     * grid is empty, the position is -1, no view is found and no focus is requested.
     */
    public void restoreFocus() {
        if (adapter != null) {
            int position = layoutManager.findFirstVisibleItemPosition();

            View itemView = layoutManager.findViewByPosition(position);
            if (itemView != null) {
                itemView.requestFocus();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloading on every resume refreshes the list after returning from a detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
