/*
 * Each click calls livingLayout.hide with true while the list is visible and false while it is
 * not, so the argument follows the list's current visibility.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/** Shows or hides the students' videos. */
class SwitchClickListener implements View.OnClickListener {
    private final LiveAgoraFragment fragment;

    SwitchClickListener(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.livingLayout.hide(fragment.livingLayout.getVisibility() == View.VISIBLE);
    }
}
