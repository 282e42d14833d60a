/*
 * Shows the user's saved search history as a two-column grid and opens a lesson when an item is
 * clicked. onCreateView binds the views with ButterKnife, then initViews creates the presenters
 * and the layout manager. Each onResume reloads the history through HistoryLoadCallback, and
 * showEmptyState switches between the list and the empty panel. A click goes to playLesson, which
 * either sends a logged-out user to LoginActivity or enters the lesson through LivingPresenterImpl
 * with HistoryEnterCallback.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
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

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.LoginActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.LivingSearchHistoryAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LivingPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.LivingPresenterImpl;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.SearchHistoryPresenterImpl;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

public class LivingSearchHistoryFragment extends BaseFragment implements OnItemClickListener {

    /**
     * These fields are package-private because the generated ViewBinder assigns them directly.
     */
    @BindView(R.id.empty_history)
    LinearLayout empty_history;
    @BindView(R.id.id_recycleview_history)
    RecyclerView mRecycleviewHistory;

    LivingSearchHistoryAdapter historyAdapter;
    String userId;
    /**
     * The host activity saved in onAttach; the presenters and login checks use it as their
     * Context.
     */
    Context context;
    private SearchType searchType;
    private SearchHistoryPresenterImpl searchHistoryPresenter;
    private LivingPresenter livingPresenter;

    public static LivingSearchHistoryFragment newInstance(SearchType type) {

        LivingSearchHistoryFragment fragment = new LivingSearchHistoryFragment();
        Bundle args = new Bundle();
        // The type is stored as Serializable, and onCreate casts it back to SearchType.
        args.putSerializable("search_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public LivingSearchHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userId = LoginUtil.getUserId(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance, since getArguments is not
        // null-checked.
        searchType = (SearchType) getArguments().getSerializable("search_type");
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_living_search_history,
                container, false);

        // Binding comes before initViews because initViews uses mRecycleviewHistory.
        ButterKnife.bind(this, view);
        initViews();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume shows entries saved while another screen was in front.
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

    public void initViews() {
        // Created in the onCreateView path, so the presenter exists before onResume calls
        // loadHistory.
        searchHistoryPresenter = new SearchHistoryPresenterImpl(context);
        livingPresenter = new LivingPresenterImpl();
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        mRecycleviewHistory.setLayoutManager(manager);
    }

    private void loadHistory() {
        // Reads the user id fresh on each load, not from the userId field.
        searchHistoryPresenter.loadHistory(LoginUtil.getUserId(context),
                new HistoryLoadCallback(this));
    }

    public void refreshAdapter() {
        if (historyAdapter != null) {
            // Empties the adapter and redraws the list; with no adapter it does nothing.
            historyAdapter.clear();
            historyAdapter.notifyDataSetChanged();
        }
    }

    public void showEmptyState(boolean empty) {
        // Exactly one of the empty panel and the list is visible at a time.
        if (empty) {
            empty_history.setVisibility(View.VISIBLE);
            mRecycleviewHistory.setVisibility(View.GONE);
        } else {
            empty_history.setVisibility(View.GONE);
            mRecycleviewHistory.setVisibility(View.VISIBLE);
        }
    }

////////////////////////////////////////////////////////////////////////////
// Action
///////////////////////////////////////////////////////////////////////////

    private void playLesson(LivingResult.JiaZhangKeBiaoListBean bean) {
        if (!LoginUtil.isLoggedIn(context)) {
            // Same request code 8 and finish-immediately extra as LivingFragment, and the lesson
            // is not opened in this case.
            startActivityForResult(new Intent(context, LoginActivity.class)
                            .putExtra("args_finish_login_immediately", true), 8
            );
        } else {
            // Enters with the fixed type 1, and HistoryEnterCallback also receives the clicked
            // bean.
            livingPresenter.enterLiving(LoginUtil.getUserId(context),
                    bean.getErpDaKeBiaoKeCiUuid(), bean.getLaoShiLanvoVexId(), 1,
                    new HistoryEnterCallback(this, bean));
        }
    }

    public void onViewAttached(View view) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter item at the clicked position must be a JiaZhangKeBiaoListBean.
        playLesson((LivingResult.JiaZhangKeBiaoListBean) historyAdapter.getItem(position));
    }
}
