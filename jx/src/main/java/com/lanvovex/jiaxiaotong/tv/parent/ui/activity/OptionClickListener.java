package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * The purchase notice's options: the clicked one (single lesson, class type 0, or package, 1) becomes
 * the selected one and carries the check icon.
 */
class OptionClickListener implements View.OnClickListener {

    private final LiveBuyNoticeActitivy activity;

    OptionClickListener(LiveBuyNoticeActitivy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View old = activity.selectedView;
        old.setSelected(false);
        check(old).setBackgroundResource(0);
        v.setSelected(true);
        check(v).setBackgroundResource(R.drawable.ic_select);
        activity.selectedView = v;
        activity.classType = v.getId() == R.id.rl_single_option ? 0 : 1;
    }

    private static View check(View option) {
        return option.findViewById(option.getId() == R.id.rl_single_option ? R.id.cb_single : R.id.cb_package);
    }
}
