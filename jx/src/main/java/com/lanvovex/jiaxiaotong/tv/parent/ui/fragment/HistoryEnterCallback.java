/*
 * Handles the result of entering a lesson from the search history. On success it opens the room
 * through LivingCallback.open with the saved bean and the returned JSON. On failure it shows a
 * network-error toast.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

/**
 * The live room of a lesson picked from the search history: opened as from the live list.
 */
class HistoryEnterCallback implements ResultCallback<JSONObject> {
    private final LivingSearchHistoryFragment fragment;
    private final LivingResult.JiaZhangKeBiaoListBean bean;

    HistoryEnterCallback(LivingSearchHistoryFragment fragment, LivingResult.JiaZhangKeBiaoListBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onResult(JSONObject o) {
        // getActivity is null once the fragment is detached, so a late result does nothing.
        if (fragment.getActivity() != null) LivingCallback.open(fragment.getActivity(), bean, o);
    }

    @Override
    public void onError(Throwable error) {
        // The same check keeps a late failure from showing a toast with no activity.
        if (fragment.getActivity() != null) ToastUtil.show(fragment.getActivity(), "网络错误");
    }
}
