package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseTvFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ResourcesMarketDetailActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.CollectionPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import java.util.List;

/**
 * The user's viewing history (CollectionPresenter's records) as a grid of resources. With focus in
 * the first row, D-pad up may reach the host's clear button; with no record the button turns into
 * "back".
 */
public class ViewHistoryFragment extends BaseTvFragment {

    private HistoryListener listener;
    private CollectionPresenter presenter;

    public static ViewHistoryFragment newInstance() {
        return new ViewHistoryFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof HistoryListener) {
            listener = (HistoryListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement HistoryListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new CollectionPresenter(this);
        List<SearchHistoryEntity> records = presenter.loadRecords(LoginUtil.getUserId(getActivity()));
        setItems(records);
        if (records.isEmpty()) {
            listener.setClearAsBack();
            listener.setCanFocusClear(true);
        }
    }

    /** A record is a market resource opened from a search: it opens again in the market. */
    @Override
    protected void onItemBound(View itemView, int position, Object item) {
        startActivity(new Intent(getActivity(), ResourcesMarketDetailActivity.class).putExtra("args_resource_detail", (SearchHistoryEntity) item));
    }

    /** Clears the user's records and shows the empty list. */
    public void clearHistory() {
        presenter.clearRecords(LoginUtil.getUserId(getActivity()));
        resetList();
        updateEmptyState(true);
        listener.setClearAsBack();
        listener.setCanFocusClear(true);
    }

    @Override
    protected View createEmptyViewForGroup(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.message_view, container, false);
        ((TextView) view.findViewById(R.id.status)).setText(R.string.view_history_empty);
        return view;
    }

    @Override
    protected void onEmptyChanged(boolean inFirstRow) {
        listener.setCanFocusClear(inFirstRow);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
