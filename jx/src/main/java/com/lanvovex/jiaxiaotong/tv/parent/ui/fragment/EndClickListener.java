/*
 * Ends the live room by finishing the fragment's activity; the fragment's activity field must be
 * set before the click.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/** The finish button: closes the room. */
class EndClickListener implements View.OnClickListener {
    private final LiveAgoraFragment fragment;

    EndClickListener(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
