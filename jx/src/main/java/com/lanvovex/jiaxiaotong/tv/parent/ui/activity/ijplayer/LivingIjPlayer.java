package com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ijplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvovex.jiaxiaotong.tv.parent.data.event.MediaPlayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The video a teacher plays in a live lesson: it starts where the teacher's video is (ms) and
 * closes when the live room reports that the video stopped or a sound started.
 */
public class LivingIjPlayer extends IjPlayer {
    static final String EXTRA_SEEK = "seek";

    public static void start(Context context, String url, String title, int seekMs) {
        context.startActivity(new Intent(context, LivingIjPlayer.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SEEK, seekMs));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int seek = getIntent().getIntExtra(EXTRA_SEEK, 0);
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mp.seekTo(seek);
                mp.start();
                handler.post(tick);
            }
        });
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaPlayEvent(MediaPlayEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
