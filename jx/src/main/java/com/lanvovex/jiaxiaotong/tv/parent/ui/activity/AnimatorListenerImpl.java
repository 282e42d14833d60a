package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once MyResourceDetailActivity's left panel has slid, the focus goes to the side that shows:
 * the index when it came in, the content when it went.
 */
class AnimatorListenerImpl extends AnimatorListenerAdapter {

    private final MyResourceDetailActivity activity;

    AnimatorListenerImpl(MyResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View side = activity.isLeftPanelVisible() ? activity.fragment_left : activity.fragment_right;
        side.requestFocus();
    }
}
