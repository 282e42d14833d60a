/*
 * Rx subscriber for the lesson resource request: it hides the progress bar, treats any code other
 * than "1" as a failure and shows the server's message, and otherwise collects the titles and
 * hands them to the pager's adapter. A transport failure shows a fixed network-error toast
 * instead.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.CoursePagerAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.util.ArrayList;

/**
 * The lesson's resources from the server: their titles go to the detail's resources page.
 */
class CourseDetailSubscriber extends rx.Subscriber<JSONObject> {

    private final CourseDetailActivity activity;

    CourseDetailSubscriber(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.progressBar.setVisibility(View.GONE);
        ToastUtil.show(activity, "网络错误");
    }

    @Override
    public void onNext(JSONObject result) {
        activity.progressBar.setVisibility(View.GONE);
        if (!"1".equals(result.getString("code"))) {
            ToastUtil.show(activity, result.getString("message"));
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        JSONArray list = result.getJSONArray("keBiaoZiYuanList");
        // A missing "keBiaoZiYuanList" counts as empty, so the adapter is given an empty list.
        for (int i = 0; list != null && i < list.size(); i++) {
            titles.add(list.getJSONObject(i).getString("ziYuanBiaoTi"));
        }
        ((CoursePagerAdapter) activity.viewPager.getAdapter()).showResources(titles);
    }
}
