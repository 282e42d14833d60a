package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.widget.CompoundButton;

/**
 * The chosen purchase (single lesson: class type 0, package: 1) sets the price to pay; the two
 * choices exclude each other.
 */
class LiveBuyCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final LiveBuyActivity activity;

    LiveBuyCheckedListener(LiveBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            return;
        }
        boolean single = button == activity.radioSingle;
        activity.classType = single ? 0 : 1;
        activity.livePrice = single ? activity.orderBean.getKeChengShouJia() : activity.orderBean.getTaoPiaoJiaGe();
        ((CompoundButton) (single ? activity.packageLayout : activity.singleLayout)
                .findViewWithTag("choice")).setChecked(false);
    }
}
