package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.LivingCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

/**
 * The live room of the course detail's lesson: opened as the live list opens one (LivingCallback).
 */
class LiveClassCallback implements ResultCallback<JSONObject> {

    private final CourseDetailActivity activity;

    LiveClassCallback(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject o) {
        LivingCallback.open(activity, activity.courseItem, o);
    }

    @Override
    public void onError(Throwable error) {
        ToastUtil.show(activity, "网络错误");
    }
}
