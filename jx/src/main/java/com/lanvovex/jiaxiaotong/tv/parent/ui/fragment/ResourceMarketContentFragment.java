package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.Bundle;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity;

import java.io.Serializable;
import java.util.Map;

/**
 * One resource type's page of the market: a grid of the resources under the stage, grade, subject
 * and order chosen; OK on one opens its details.
 */
public class ResourceMarketContentFragment extends BaseResourceGridFragment {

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

    @Override
    protected void putFilters(Map<String, Object> fields) {
        fields.put("ziYuanLeiXing", intentObject.type);
        fields.put("xueDuan", intentObject.xueDuan);
        fields.put("nianJi", intentObject.nianJi);
        fields.put("xueKe", intentObject.xueKe);
        fields.put("paiXu", intentObject.paiXu);
    }
}
