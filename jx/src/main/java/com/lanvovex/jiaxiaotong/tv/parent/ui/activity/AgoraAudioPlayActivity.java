package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvovex.jiaxiaotong.tv.parent.data.event.LivePlayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The sound a teacher plays in a live lesson, from the teacher's position (extra "seekMs"): it closes when the live
 * room reports that the sound stopped or a video started.
 */
public class AgoraAudioPlayActivity extends AudioPlayActivity {

    public static void start(Context context, String url, String title, int seekMs) {
        context.startActivity(new Intent(context, AgoraAudioPlayActivity.class)
                .putExtra("url", url).putExtra("title", title).putExtra("seekMs", seekMs));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /** The audio service starts at the teacher's position. */
    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service.putExtra("seekMs", getIntent().getIntExtra("seekMs", 0)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePlayEvent(LivePlayEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
