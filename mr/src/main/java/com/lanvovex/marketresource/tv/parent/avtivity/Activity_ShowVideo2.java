/*
 * Plays a video whose URL comes directly from the launching intent's "VideoUrl" extra, with no
 * server request. initView prepares a non-cancelable progress dialog and then calls showVideoView.
 * showVideoView shows the dialog and points the video view at the URL. The dialog is dismissed
 * when the player is prepared or reports an error. If the URL is empty, a confirm dialog is shown
 * instead, and its listener closes the screen.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.TextUtil;
import com.lanvovex.marketresource.tv.parent.view.MVideoView;

/**
 * 演示video
 *
 */
public class Activity_ShowVideo2 extends BaseActivity {

    private MVideoView video;
    private RelativeLayout rl_open_file;
    private MVideoView videoView;
    private MediaController mController;
    private DialogHelper dialogherlper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        initParams();
        video = (MVideoView) findViewById(R.id.video);
        findViewById(R.id.btn_back).setOnClickListener(this);
        rl_open_file = (RelativeLayout) findViewById(R.id.rl_open_file);
        // The progress dialog has to be set up before showVideoView runs, because showVideoView
        // calls showProgress on it.
        dialogherlper = new DialogHelper(this);
        dialogherlper.initProgressDialog("", false);
        showVideoView(getIntent().getStringExtra("VideoUrl"));
    }

    private void initParams() {

    }

    @Override
    protected int statusBackgroundColor() {
        return getResources().getColor(android.R.color.transparent);
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is stored only once onPrepared has run; it is nulled after release so a
        // second release cannot happen.
        if(mMediaPlayer != null){
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

    }

    @Override
    public void setContentView() {

        setContentView(R.layout.activity_activity_show_video);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    MediaPlayer mMediaPlayer;

    public void showVideoView(String videoUrl){
        // When TextUtil.isEmpty accepts the URL as empty, nothing is loaded and the confirm
        // dialog's listener finishes the activity.
        if(TextUtil.isEmpty(videoUrl)){
            DialogHelper.showComfirm(Activity_ShowVideo2.this, "", "", "确定", "取消", new DialogHelper.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            return;
        }
        dialogherlper.showProgress();
        // The first call binds the view, sets the black background, attaches the MediaController
        // and registers listeners; later calls only pause current playback before the new URI is
        // set.
        if (videoView == null) {
            videoView = (MVideoView) findViewById(R.id.video);
            rl_open_file.setBackgroundColor(Color.BLACK);
            mController = new MediaController(this);
            videoView.setMediaController(mController);
            videoView.requestFocus();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    dialogherlper.dismissProgressDialog();
                    mp.start();
                    // Kept so that onDestroy can release the prepared player.
                    mMediaPlayer = mp;
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    dialogherlper.dismissProgressDialog();
                    // Returning false lets VideoView handle the error itself once the progress
                    // dialog is gone.
                    return false;
                }
            });
            videoView.bringToFront();
        } else {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }

        videoView.setVideoURI(Uri.parse(videoUrl));
    }


}
