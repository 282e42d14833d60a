/*
 * Toggles the fragment's controlLayout between VISIBLE and GONE on each click, based on its
 * current visibility.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/** The menu button: shows or hides the controls. */
class MenuClickListener implements View.OnClickListener {
    private final LiveAgoraFragment fragment;

    MenuClickListener(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE counts as not visible, so a click from that state makes the layout VISIBLE.
        fragment.controlLayout.setVisibility(fragment.controlLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
