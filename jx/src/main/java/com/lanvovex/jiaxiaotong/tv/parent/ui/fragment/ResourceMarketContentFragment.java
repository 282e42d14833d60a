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
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ResourcesMarketDetailActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.ResourceMarketAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One resource type's page of the market: a grid of the resources under the stage, grade, subject
 * and order chosen; OK on one opens its details.
 */
public class ResourceMarketContentFragment extends BaseFragment implements OnItemClickListener {

    private static final String ARGS = "args_intent_object";

    /** The type of the page, and the stage and grade it starts with. */
    public static class IntentObject implements Serializable {
        final Integer type;
        Integer xueDuan;
        Integer nianJi;
        Integer xueKe;
        int paiXu = 1;

        public IntentObject(Integer type, Integer xueDuan, Integer nianJi) {
            this.type = type;
            this.xueDuan = xueDuan;
            this.nianJi = nianJi;
        }
    }

    private IntentObject intentObject;
    private final List<ResourceResult.ResourceEntity> items = new ArrayList<>();
    private ResourceMarketAdapter<ResourceResult.ResourceEntity> adapter;
    private TextView empty;
    private Subscription request;

    public static ResourceMarketContentFragment newInstance(IntentObject intentObject) {
        ResourceMarketContentFragment fragment = new ResourceMarketContentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGS, intentObject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentObject = (IntentObject) getArguments().getSerializable(ARGS);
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

    public void filterByGrade(NianJiLeiXingEntity grade) {
        intentObject.nianJi = grade == null ? null : grade.getNianJiLeiXingValue();
        load();
    }

    public void filterByStage(XueDuanLeiXingEntity stage) {
        intentObject.xueDuan = stage == null ? null : stage.getXueDuanLeiXingValue();
        intentObject.nianJi = null;
        load();
    }

    /** The subject's code, or null for all subjects. */
    public void filterBySubject(Integer xueKe) {
        intentObject.xueKe = xueKe;
        load();
    }

    /** 1 newest, 2 most gotten, 3 cheapest, 4 most commented. */
    public void sortBy(int paiXu) {
        intentObject.paiXu = paiXu;
        load();
    }

    public boolean isDirectionKeyLocked() {
        return false;
    }

    private void load() {
        if (adapter == null) return;
        if (request != null) request.unsubscribe();
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", LoginUtil.getUserId(getActivity()));
        fields.put("ziYuanLeiXing", intentObject.type);
        fields.put("xueDuan", intentObject.xueDuan);
        fields.put("nianJi", intentObject.nianJi);
        fields.put("xueKe", intentObject.xueKe);
        fields.put("paiXu", intentObject.paiXu);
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
        adapter = null;
        super.onDestroyView();
    }
}
