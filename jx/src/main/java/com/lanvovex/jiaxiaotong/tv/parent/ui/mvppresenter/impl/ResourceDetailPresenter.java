/*
 * Loads the details of one of the user's resources. path maps the numeric resource type to a
 * detail endpoint, and the data manager calls it with the user and resource ids. The view gets the
 * raw JSON text together with the type, so it can parse the body for that type. The Subscription
 * is wrapped in a RequestSubscription for the caller to hold.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.RequestSubscription;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResourceDetailView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceTypeUtils;

/**
 * Loads the details of one of the user's resources from the call that serves its type.
 */
public class ResourceDetailPresenter {

    private final ResourceDetailView view;

    public ResourceDetailPresenter(ResourceDetailView view) {
        this.view = view;
    }

    public RequestSubscription requestResourceDetail(final int type, String userId, String woDeZiYuanId) {
        return new RequestSubscription(BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager()
                        .getMyResourceDetail(path(type), userId, woDeZiYuanId),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        // The answer goes on as JSON text with no succeeded check, and
                        // onRequestFinished follows only on this path. An error instead gets code
                        // -1 and the throwable.
                        view.loadResourceDetail(type, res.toJSONString());
                        view.onRequestFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onResourceDetailFailed(-1, e);
                    }
                }));
    }

    /** Lesson plans and courseware share the document call. */
    static String path(int type) {
        // The checks run in this order and the first match wins. Any type none of them claims,
        // unknown values included, falls to MY_JIAOAN_DETAIL.
        if (ResourceTypeUtils.isShiPin(type)) return Urls.MY_SHIPIN_DETAIL;
        if (ResourceTypeUtils.isShiTi(type)) return Urls.MY_SHITI_DETAIL;
        if (ResourceTypeUtils.isShiJuan(type)) return Urls.MY_SHIJUAN_DETAIL;
        if (ResourceTypeUtils.isXueXiDan(type)) return Urls.MY_XUEXIDAN_DETAIL;
        return Urls.MY_JIAOAN_DETAIL;
    }
}
