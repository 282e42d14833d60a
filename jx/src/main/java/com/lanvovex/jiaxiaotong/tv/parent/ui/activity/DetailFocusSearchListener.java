package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.tv.CustomLinearLayout;

/**
 * Keeps the remote's focus on the course detail: a move that finds nothing stays on the focused view.
 */
class DetailFocusSearchListener implements CustomLinearLayout.OnFocusSearchListener {

    private final CourseDetailActivity activity;

    DetailFocusSearchListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onFocusSearch(View focused, int direction) {
        View next = android.view.FocusFinder.getInstance().findNextFocus(
                (android.view.ViewGroup) activity.getWindow().getDecorView(), focused, direction);
        return next != null ? next : focused;
    }
}
