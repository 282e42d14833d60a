/*
 * Toggles the top and bottom bars together, taking the top bar's visibility as the state for both.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/** Shows or hides the top and bottom bars. */
class ExtraClickListener implements View.OnClickListener {
    private final LiveAgoraFragment fragment;

    ExtraClickListener(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Anything but VISIBLE, GONE included, counts as hidden, so the next click shows both
        // bars.
        int visibility = fragment.topLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        fragment.topLayout.setVisibility(visibility);
        fragment.bottomLayout.setVisibility(visibility);
    }
}
