/*
 * Loads market resources into a four-column grid and shows a "no resources" text when none come
 * back. onCreateView builds the grid and that text, then calls load. load cancels any earlier
 * request and builds the request fields: the user id, the subclass's filters from putFilters, then
 * page 1, 90 per page and the source. It fetches on the io thread and handles the answer on the
 * main thread. The answer refills the items list the adapter was given, and onItemClick reads that
 * same list by position. onDestroyView cancels the request and drops the adapter, so a later load
 * does nothing.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ResourcesMarketDetailActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.ResourceMarketAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A grid of market resources under the filters that the subclass puts into the request; OK on one
 * opens its details.
 */
public abstract class BaseResourceGridFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Given to the adapter at construction and refilled in place rather than replaced, so
     * notifying the adapter is enough to redraw.
     */
    private final List<ResourceResult.ResourceEntity> items = new ArrayList<>();
    /**
     * Null before onCreateView and after onDestroyView; load checks it to know whether a view
     * exists.
     */
    private ResourceMarketAdapter<ResourceResult.ResourceEntity> adapter;
    private TextView empty;
    /**
     * The request in flight, kept so that a new load or onDestroyView can unsubscribe it before a
     * later answer lands.
     */
    private Subscription request;

    /** Puts this page's filters into the request's fields. */
    protected abstract void putFilters(Map<String, Object> fields);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        RecyclerView grid = new RecyclerView(getActivity());
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ResourceMarketAdapter<>(this, items);
        grid.setAdapter(adapter);
        root.addView(grid);
        empty = new TextView(getActivity());
        empty.setText("暂无资源");
        empty.setVisibility(View.GONE);
        root.addView(empty);
        load();
        return root;
    }

    /** Loads the first page again under the current filters; nothing while the view is gone. */
    protected void load() {
        if (adapter == null) return;
        if (request != null) request.unsubscribe();
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", LoginUtil.getUserId(getActivity()));
        // Filters go in after the user id and before the paging fields, so a filter using a paging
        // key is overwritten by the fixed value.
        putFilters(fields);
        fields.put("dangQianYeMa", 1);
        fields.put("meiYeShuLiang", 90);
        fields.put("comeFrom", "shadowClass");
        request = TalretixApplication.getInstance().getDataManager().getMarketResources(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject res) {
                        ResourceResult result = res.toJavaObject(ResourceResult.class);
                        items.clear();
                        // A failed answer or a null list still clears the grid; for example,
                        // isSucceed false leaves items empty, and the next lines make the empty
                        // text visible.
                        if (result.isSucceed() && result.getList() != null) items.addAll(result.getList());
                        adapter.notifyDataSetChanged();
                        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors only toast and leave the grid as it was; the activity check skips
                        // the toast once the fragment is detached.
                        if (getActivity() != null) ToastUtil.show(getActivity(), e.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the adapter built on items, so it indexes the list as last
        // filled.
        ResourceResult.ResourceEntity resource = items.get(position);
        startActivity(new Intent(getActivity(), ResourcesMarketDetailActivity.class)
                .putExtra("args_resource_detail", resource)
                .putExtra("args_resource_shichang_ziyuan_id", resource.getShiChangZiYuanId()));
    }

    @Override
    public void onDestroyView() {
        if (request != null) request.unsubscribe();
        // Cleared after unsubscribing so that a load called after the view is gone returns at
        // once.
        adapter = null;
        super.onDestroyView();
    }
}
