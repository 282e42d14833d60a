package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.StringMessage;

/**
 * The teacher's answer to this user's raised hand: yes (state 1) puts the user on the microphone,
 * anything else takes the hand down.
 */
class LiveStartRunnable implements Runnable {
    private final LiveAgoraFragment fragment;
    private final StringMessage message;

    LiveStartRunnable(LiveAgoraFragment fragment, StringMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        String userId = message.getRuakoId();
        if (userId == null || !fragment.isSelfUid(userId)) {
            return;
        }
        if (fragment.readyTimer != null) {
            fragment.readyTimer.cancel();
        }
        if (message.getState() == 1) {
            fragment.sendAckInvite();
            fragment.switchLocalStreams(true);
            fragment.handUpText.setText("下麦");
            fragment.overlayLayout.setAlpha(0f);
            fragment.radarLayout.stop();
        } else {
            fragment.lowerHand();
        }
    }
}
