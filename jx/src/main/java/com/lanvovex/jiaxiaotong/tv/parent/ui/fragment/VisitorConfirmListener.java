package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/** The visitor notice's button: the notice closes, the buy button keeps the focus. */
class VisitorConfirmListener implements View.OnClickListener {
    private final LiveAgoraFragment fragment;

    VisitorConfirmListener(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((View) v.getParent()).setVisibility(View.GONE);
        fragment.joinButton.requestFocus();
    }
}
