package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * A visitor's time in a paid lesson: the time left shows in the visitor notice, and at the end the
 * room closes, unless the lesson has been bought meanwhile.
 */
class VisitorCountDownTimer extends CountDownTimer {
    private final LiveAgoraFragment fragment;

    VisitorCountDownTimer(LiveAgoraFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    private boolean bought() {
        return fragment.courseInfo.getIsHaveQuanXian() == 1;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (bought()) {
            cancel();
            return;
        }
        long seconds = (millisUntilFinished + 999) / 1000;
        ((TextView) fragment.rootView.findViewById(R.id.visitor_time_text))
                .setText(String.format("试看剩余 %d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        if (!bought()) {
            Toast.makeText(fragment.activity, "试看结束，购买后可继续观看", Toast.LENGTH_LONG).show();
            fragment.activity.finish();
        }
    }
}
