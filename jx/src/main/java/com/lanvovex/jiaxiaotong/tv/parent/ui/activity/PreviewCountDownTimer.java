package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/** A trial in the room: the time left shows in the trial notice, and at the end the room closes. */
class PreviewCountDownTimer extends CountDownTimer {
    private final LiveRoomActivity activity;

    PreviewCountDownTimer(LiveRoomActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999) / 1000;
        ((TextView) activity.findViewById(R.id.preview_time_text))
                .setText(String.format("试看剩余 %d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        Toast.makeText(activity, "试看结束，购买后可继续观看", Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
