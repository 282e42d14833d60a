package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.widget.Toast;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;

/**
 * The teacher calls this user (state 1): the ringing mark shows and the hand-up button takes the
 * focus, to answer; the call ends (0): the mark goes.
 */
class LinkMicStateRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final StringMessage message;

    LinkMicStateRunnable(LiveAgoraFragment fragment, StringMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (message.getRuakoId() == null || !fragment.isSelfUid(message.getRuakoId())) {
            return;
        }
        if (message.getState() == 1) {
            fragment.overlayLayout.setAlpha(1f);
            if (!fragment.radarLayout.isStarted()) {
                fragment.radarLayout.start(fragment.handUpButton.getWidth(), 0.7f);
                fragment.handUpButton.requestFocus();
            }
        } else {
            fragment.overlayLayout.setAlpha(0f);
            fragment.radarLayout.stop();
            Toast.makeText(fragment.activity, "老师已挂断呼叫", Toast.LENGTH_SHORT).show();
        }
    }
}
