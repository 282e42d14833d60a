package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.CountDownTimer;
import android.view.View;

/**
 * The hand-up button. Idle (no tag): asks the teacher for the microphone, shows the waiting time
 * and gives up after a minute without an answer. Asked (tag 1): takes the hand down. On the
 * microphone (tag 2): hangs up and stops sending.
 */
class HandUpClickListener implements View.OnClickListener {
    private final LiveAgoraFragment fragment;

    HandUpClickListener(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object state = fragment.handUpButton.getTag();
        if (state == null) {
            fragment.sendLiveAskMessage();
            fragment.handUpButton.setTag(1);
            fragment.handUpText.setText("取消举手");
            fragment.countdownText.setVisibility(View.VISIBLE);
            fragment.timerHelper.start();
            fragment.readyTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    fragment.resetLiveState();
                }
            }.start();
        } else if (Integer.valueOf(1).equals(state)) {
            fragment.resetLiveState();
        } else {
            fragment.sendAckHandUp();
            fragment.switchLocalStreams(false);
            fragment.lowerHand();
        }
    }
}
