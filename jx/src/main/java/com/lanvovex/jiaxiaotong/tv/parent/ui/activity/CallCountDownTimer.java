package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * Waiting for the teacher after raising a hand: dots count up behind the text; without an answer
 * the hand goes down at the end.
 */
class CallCountDownTimer extends CountDownTimer {
    private final LiveRoomActivity activity;
    private final String text;
    private int tick;

    CallCountDownTimer(LiveRoomActivity activity, long millisInFuture, long countDownInterval, String text) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tick = (tick + 1) % 4;
        activity.callStatusText.setText(text + "...".substring(0, tick));
    }

    @Override
    public void onFinish() {
        activity.audioButton.setTag(null);
        activity.audioButton.setBackgroundResource(R.drawable.selector_big_button);
        activity.callStatusText.setVisibility(View.INVISIBLE);
    }
}
