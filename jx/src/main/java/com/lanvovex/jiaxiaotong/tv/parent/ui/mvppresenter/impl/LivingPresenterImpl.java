package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LivingPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LivingView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * Pages through the live lessons for a LivingView: each answer carries the PresenterInfo of its page
 * (first page or not, total pages); the next load asks for the following page.
 */
public class LivingPresenterImpl implements LivingPresenter {

    private final LivingView view;
    private final PresenterInfo info = new PresenterInfo();
    /** A next page is on its way (a first page, as a new search asks for it, is always sent). */
    private boolean loading;
    /** The request on its way: a request sent after it replaces it, so an older search's answer is not shown. */
    private Subscription pending;

    /** For entering lessons only (enterLiving). */
    public LivingPresenterImpl() {
        this(null, 15);
    }

    public LivingPresenterImpl(LivingView view, int pageSize) {
        this.view = view;
        info.setPageSize(pageSize);
        info.setRequestPageNum(1);
    }

    @Override
    public void loadLivingList(int broadcastType, String userId, String searchKey) {
        if (loading && info.getRequestPageNum() > 1) return;
        loading = true;
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("kaiBoBiaoZhi", broadcastType);
        fields.put("souSuoStr", searchKey);
        fields.put("yeMa", info.getRequestPageNum());
        fields.put("meiYeShu", info.getPageSize());
        view.setLoading2(true);
        if (pending != null) pending.unsubscribe();
        pending = BalancePresenter.deliver(TalretixApplication.getInstance().getApiService().call(Urls.LIVING_LIST, fields),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject o) {
                        loading = false;
                        view.setLoading2(false);
                        LivingResult result = o.toJavaObject(LivingResult.class);
                        if (result.isSucceed()) {
                            info.setFirst(info.getRequestPageNum() == 1);
                            info.setCurrentPage(info.getRequestPageNum());
                            info.setTotalPage(o.getIntValue("ziYuanYeShu"));
                            info.setRequestPageNum(info.getRequestPageNum() + 1);
                            result.setPresenterInfo(info);
                        }
                        view.onLivingResult(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        loading = false;
                        view.setLoading2(false);
                        view.onLoadError(error);
                    }
                });
    }

    @Override
    public void enterLiving(String userId, String erpDaKeBiaoKeCiUuid, int teacherId, int type, ResultCallback<JSONObject> callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("yongHuId", userId);
        fields.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        fields.put("laoShiLanvoVexId", teacherId);
        fields.put("leiXing", type);
        BalancePresenter.deliver(TalretixApplication.getInstance().getApiService().call(Urls.LIVE_ROOM, fields), callback);
    }

    @Override
    public void checkTeachingClass(String userId, String erpDaKeBiaoKeCiUuid, int teacherId, int type, ResultCallback<JSONObject> callback) {
        enterLiving(userId, erpDaKeBiaoKeCiUuid, teacherId, type, callback);
    }
}
