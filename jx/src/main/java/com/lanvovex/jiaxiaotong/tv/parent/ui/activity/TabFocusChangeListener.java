package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * A course detail tab: while it has the remote's focus, its page is shown and its title selected.
 */
class TabFocusChangeListener implements View.OnFocusChangeListener {

    private final CourseDetailActivity activity;
    private final int position;

    TabFocusChangeListener(CourseDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setSelected(hasFocus);
        if (hasFocus) {
            activity.viewPager.setCurrentItem(position);
        }
    }
}
