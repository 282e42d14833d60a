/*
 * Shows a page of resources in a TvRecyclerView through a ChannelResAdapter, and rebuilds the
 * adapter on resume whenever needsRefresh was set by updateResources or by a destroyed view.
 * Clicking an item opens the resource's detail URI in a new task and records the resource in local
 * history through ResourceDao.
 */
package com.talretix.tv.ui.res.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.model.db.dao.ResourceDao;
import com.talretix.tv.ui.res.adapter.ChannelResAdapter;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;

public class ResPagerFragment2 extends BaseFragment {
    @BindView(R.id.view_recyclerview)
    TvRecyclerView view_recyclerview;

    private LayoutInflater inflater;
    private ArrayList<Resource> resources;
    /**
     * True until the adapter shows the current list; updateResources and onDestroyView set it
     * again.
     */
    private boolean needsRefresh = true;

    // 关键字
    private String keyword;
    private ResourceDao historyDao;

    /**
     * Stores only the list; onCreate reads the keyword from arg_keyword, which this factory never
     * sets, so the keyword is null unless the arguments carry it.
     */
    public static ResPagerFragment2 newInstance(ArrayList<Resource> resources) {
        ResPagerFragment2 fragment = new ResPagerFragment2();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_res", resources);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resources = getArguments().getParcelableArrayList("arg_res");
            keyword = getArguments().getString("arg_keyword");
        }
        historyDao = new ResourceDao(App.getInstance());
    }

    /**
     * Applied on the next onResume, which builds a new adapter, or at once on a page that is
     * showing, so clicks index the list that the adapter shows.
     */
    public void updateResources(final ArrayList<Resource> resources) {
        if (getArguments() != null) {
            this.resources = resources;
            this.needsRefresh = true;
            if (isResumed()) {
                bindAdapter();
                needsRefresh = false;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflater = LayoutInflater.from(view.getContext());

        // Sets the item spacing to 30 and 30 and makes the RecyclerView itself not focusable.
        view_recyclerview.setSpacingWithMargins(30, 30);
        view_recyclerview.setFocusable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            bindAdapter();
            needsRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view has no adapter, so the next onResume builds one.
        needsRefresh = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_market_res_page2;
    }

    @Override
    protected void initViews() {

    }

    private void bindAdapter() {
        // A new adapter is built on each call, and the click listener is set after setAdapter; the
        // listener reads the resources field at click time.
        ChannelResAdapter mAdapter = new ChannelResAdapter(this, resources, keyword);
        view_recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the current resources field, the list that the adapter shows.
            Resource resource =resources.get(position);
            String uri = "kocalcontent://markerRes/detail?resId=" + resource.getShiChangZiYuanId();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // The user id is null when no user is cached, and the history record is saved after
            // the activity starts.
            resource.setUserId(App.getCachedUser() == null ? null : App.getCachedUser().getYongHuId());
            ResPagerFragment2.this.historyDao.saveResource(resource);// 本地历史记录
        }
    };

    /** Nothing is injected: these pages show the list they are given. */
    @Override
    protected void initViews2() {
    }
}
