package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.view.View;

/**
 * Reports each click on the live screens to BaseEngineEventHandlerActivity.onUserInteraction.
 */
class ClickListener implements View.OnClickListener {

    private final BaseEngineEventHandlerActivity activity;

    ClickListener(BaseEngineEventHandlerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onUserInteraction(view);
    }
}
