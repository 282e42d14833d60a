/*
 * Runnable that moves the focus to the day's first lesson. The morning fragment is tried first,
 * and its focusFirstLesson result decides whether the afternoon fragment is tried.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanDayResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.CourseViewpagerFragment;

import java.util.List;

/**
 * Puts the focus on the day's first lesson: the morning's, else the afternoon's.
 */
class CourseFocusRunnable implements Runnable {

    private final CoursesActivity activity;
    private final List<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean> amList;
    private final CourseViewpagerFragment amFragment;
    private final List<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean> pmList;
    private final CourseViewpagerFragment pmFragment;

    CourseFocusRunnable(CoursesActivity activity, List<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean> amList,
                        CourseViewpagerFragment amFragment, List<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean> pmList,
                        CourseViewpagerFragment pmFragment) {
        this.activity = activity;
        this.amList = amList;
        this.amFragment = amFragment;
        this.pmList = pmList;
        this.pmFragment = pmFragment;
    }

    @Override
    public void run() {
        // Nothing is done once the activity is finishing, so no fragment of a closing screen is
        // touched.
        if (activity.isFinishing()) {
            return;
        }
        // amFragment is only used when amList has lessons. If its focusFirstLesson returns false,
        // control falls through to the afternoon list, so pmList must be non-empty for pmFragment
        // to be asked.
        if (amList != null && !amList.isEmpty() && amFragment.focusFirstLesson()) {
            return;
        }
        if (pmList != null && !pmList.isEmpty()) {
            pmFragment.focusFirstLesson();
        }
    }
}
