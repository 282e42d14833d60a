package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.view.View;

/**
 * Passes focus changes of the view that PinDaoAdapter$ContentView$$ViewBinder bound to ContentView.onFocusChanged.
 */
class PinDaoFocusListener implements View.OnFocusChangeListener {
    private final PinDaoAdapter.ContentView target;

    PinDaoFocusListener(PinDaoAdapter$ContentView$$ViewBinder<?> binder, PinDaoAdapter.ContentView target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
    }
}
