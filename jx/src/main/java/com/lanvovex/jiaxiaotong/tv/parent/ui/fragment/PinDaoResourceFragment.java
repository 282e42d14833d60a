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
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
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
 * The market resources of a channel, or of one of its categories: a grid; OK on one opens its
 * details.
 */
public class PinDaoResourceFragment extends BaseFragment implements OnItemClickListener {

    private PinDaoResult.PinDaoEntity pinDao;
    private PinDaoLeiMuResult.LeiMuListBean leiMu;
    private final List<ResourceResult.ResourceEntity> items = new ArrayList<>();
    private ResourceMarketAdapter<ResourceResult.ResourceEntity> adapter;
    private TextView empty;
    private Subscription request;

    public static PinDaoResourceFragment newInstance(PinDaoResult.PinDaoEntity pinDao) {
        return newInstance(pinDao, null);
    }

    public static PinDaoResourceFragment newInstanceWithLeiMu(PinDaoResult.PinDaoEntity pinDao, PinDaoLeiMuResult.LeiMuListBean leiMu) {
        return newInstance(pinDao, leiMu);
    }

    public static PinDaoResourceFragment newInstance(PinDaoResult.PinDaoEntity pinDao, PinDaoLeiMuResult.LeiMuListBean leiMu) {
        PinDaoResourceFragment fragment = new PinDaoResourceFragment();
        Bundle args = new Bundle();
        args.putParcelable("pindao_info", pinDao);
        args.putParcelable("leimu_info", leiMu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pinDao = getArguments().getParcelable("pindao_info");
        leiMu = getArguments().getParcelable("leimu_info");
    }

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

    /** The search button above took or left the focus; the grid's rows show their own focus. */
    public void onFocusChanged(View view, boolean hasFocus) {
    }

    private void load() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", LoginUtil.getUserId(getActivity()));
        fields.put("pinDaoId", pinDao.getPinDaoId() != null ? pinDao.getPinDaoId() : pinDao.getId());
        fields.put("leiMuId", leiMu == null ? null : leiMu.getLeiMuId());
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
                        if (result.isSucceed() && result.getList() != null) items.addAll(result.getList());
                        adapter.notifyDataSetChanged();
                        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (getActivity() != null) ToastUtil.show(getActivity(), e.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        ResourceResult.ResourceEntity resource = items.get(position);
        startActivity(new Intent(getActivity(), ResourcesMarketDetailActivity.class)
                .putExtra("args_resource_detail", resource)
                .putExtra("args_resource_shichang_ziyuan_id", resource.getShiChangZiYuanId()));
    }

    @Override
    public void onDestroyView() {
        if (request != null) request.unsubscribe();
        super.onDestroyView();
    }
}
