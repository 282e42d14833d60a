/*
 * Turns its intent extras into a video URL, hands it to IjPlayer and then finishes itself. A
 * direct video_url is played at once. Failing that, a folder id goes to VideoPresenter, and
 * onVideoInfoLoaded takes the URL from the first segment of the loaded result. When neither extra
 * is set, nothing is started and the activity stays open.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import java.util.List;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.FujianShiPinResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ijplayer.IjPlayer;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.VideoResultView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.VideoPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

public class VideoActivity extends BaseActivity implements VideoResultView, ErrorCallback{

    String videoTitle;
    /**
     * This is -1 when the TimeLegnth extra is absent; startPlayback uses that value to choose
     * between the two IjPlayer entry points.
     */
    long timeLength;

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉应用名称
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before this call, because Android rejects window feature
        // requests once content has been added.
        setContentView(R.layout.activity_video);

        String videoUrl = getIntent().getStringExtra("video_url");
        String folderId = getIntent().getStringExtra("xueXiDanMuLuFuJianId");
        videoTitle = getIntent().getStringExtra("video_title");
        timeLength = getIntent().getLongExtra("TimeLegnth", -1);
        // video_url takes priority; the folder id is used only when no URL was passed.
        if (!TextUtils.isEmpty(videoUrl)) {
            startPlayback(videoUrl);
        } else if (!TextUtils.isEmpty(folderId)) {
            new VideoPresenter(this).loadVideo(folderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErrorMessage(Throwable throwable, String s) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onErrorWithView(Throwable throwable, String s, ErrorCallback errorCallback) {

    }

    @Override
    public void onLoading(boolean show) {

    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onVideoInfoLoaded(FujianShiPinResult fujianShiPinResult) {

        try {
            // Only the first info, its first url entry and that entry's first segment are used. If
            // any level is missing an exception is thrown, and the catch shows the exception text
            // as a toast instead of playing, leaving the activity open.
            List<FujianShiPinResult.FujianShiPinInfo> shiPinInfos = fujianShiPinResult.getList();
            List<FujianShiPinResult.VideoUrl> urlList = shiPinInfos.get(0)
                    .getUrl().get(0)
                    .getSegment();
            startPlayback(urlList.get(0).getUrl());
        } catch (Exception e) {

            e.printStackTrace();
            ToastUtil.showToast(this, e.toString());
        }
    }

    private void startPlayback(String url) {

        if(timeLength != -1) {
            playWithDuration(this, url, timeLength, videoTitle);
        } else {
            playVideo(this, url, videoTitle);
        }
        // finish runs right after playback is handed to IjPlayer, on both the direct and the
        // loaded path.
        finish();
    }

    private void playWithDuration(Context context, String url, long timeLength, String title) {

        IjPlayer.startWithLength(context, url, title, timeLength) ;
    }

    private void playVideo(Context context, String url, String title) {

        IjPlayer.start(context, url, title) ;
    }
}
