package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;
import android.widget.RadioButton;

/**
 * Moving the remote onto a purchase choice (single lesson or package) chooses it.
 */
class LiveBuyFocusListener implements View.OnFocusChangeListener {

    private final LiveBuyActivity activity;

    LiveBuyFocusListener(LiveBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !activity.isFinishing()) {
            ((RadioButton) v).setChecked(true);
        }
    }
}
