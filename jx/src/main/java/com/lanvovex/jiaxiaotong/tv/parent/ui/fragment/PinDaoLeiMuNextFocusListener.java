package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/**
 * Hands the focus changes of PinDaoLeiMuFragment's next-page button to its onFocusChanged.
 */
class PinDaoLeiMuNextFocusListener implements View.OnFocusChangeListener {
    private final PinDaoLeiMuFragment fragment;

    PinDaoLeiMuNextFocusListener(PinDaoLeiMuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.onFocusChanged(view, hasFocus);
    }
}
