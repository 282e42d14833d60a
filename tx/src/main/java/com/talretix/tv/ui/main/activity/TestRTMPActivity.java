/*
 * Test screen that plays a fixed RTMP stream in a NiceVideoPlayer with its controller hidden. A
 * toggle button alternates between pausing and releasing the player and starting it again, and
 * onDestroy releases the shared player through PlayerManager.
 */
package com.talretix.tv.ui.main.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.widget.player.NiceVideoPlayer;
import com.talretix.tv.widget.player.PlayerManager;
import com.talretix.tv.widget.player.TxVideoPlayerController;

public class TestRTMPActivity extends SimpleActivity {

    @BindView(R.id.video_view)
    NiceVideoPlayer view_video;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_rtmp;
    }


    /**
     * 0 means the stream was last started, 1 that it was released; each click flips it, so clicks
     * alternate stop and start.
     */
    int toggleState = 0;
    @OnClick(R.id.toggle)
    public void onToggle(View v) {

        if (toggleState == 0) {
            view_video.pause();
            view_video.release();
            toggleState = 1;

        } else {
            view_video.start();
            toggleState = 0;
        }

    }

    @Override
    protected void initData() {

        view_video.setPlayerType(111);
        String url = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
        view_video.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        view_video.setController(controller);
        controller.setVisibility(View.INVISIBLE);
        view_video.start();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player before the base teardown runs.
        PlayerManager.getInstance().releasePlayer();
        super.onDestroy();
    }
}
