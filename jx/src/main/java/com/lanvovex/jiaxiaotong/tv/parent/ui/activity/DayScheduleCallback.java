/*
 * Result callback that splits a day's lessons by start time. String.valueOf(getQiShiShiJian()) is
 * compared with "12:00" as text, so the order is lexicographic. A failed result, a null list, or a
 * request error (which also shows a toast) all reach showDaySchedule with three nulls.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanDayResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.util.ArrayList;

/**
 * A day's lessons for the courses screen: those starting before noon in the morning list, the rest
 * in the afternoon list.
 */
class DayScheduleCallback implements ResultCallback<WoDeKeBiaoDianShiBanDayResult> {

    private final CoursesActivity activity;

    DayScheduleCallback(CoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(WoDeKeBiaoDianShiBanDayResult result) {
        if (!result.isSucceed() || result.getWoDeKeBiaoList() == null) {
            activity.showDaySchedule(null, null, null);
            return;
        }
        ArrayList<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean> am = new ArrayList<>();
        ArrayList<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean> pm = new ArrayList<>();
        // Example: "08:30" sorts before "12:00" and goes to am, while "12:00" and "14:00" go to
        // pm. An unpadded "9:00" sorts after "12:00" and so lands in pm, and a null start time
        // becomes "null", which also goes to pm.
        for (WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean lesson : result.getWoDeKeBiaoList()) {
            (String.valueOf(lesson.getQiShiShiJian()).compareTo("12:00") < 0 ? am : pm).add(lesson);
        }
        activity.showDaySchedule(result.getWoDeKeBiaoList(), am, pm);
    }

    @Override
    public void onError(Throwable error) {
        ToastUtil.show(activity, "课表加载失败");
        activity.showDaySchedule(null, null, null);
    }
}
