package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/** The teacher's live state: the loading circle goes; when the lesson is no longer live the room closes. */
class LiveStatusSubscriber extends Subscriber<JSONObject> {
    private final LiveRoomActivity2 activity;

    LiveStatusSubscriber(LiveRoomActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onNext(JSONObject result) {
        activity.loadingBar.setVisibility(View.GONE);
        if (result.getIntValue("zhiBoZhuangTai") != 1) {
            activity.exitFlag = true;
            Toast.makeText(activity, "老师已结束直播", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
