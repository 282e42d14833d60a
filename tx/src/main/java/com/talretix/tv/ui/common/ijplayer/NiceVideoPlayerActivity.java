/*
 * Plays one video full screen, with limits for content that has not been bought or is paid.
 * initData reads the video path, title, bought flag, hint text, price and resource id from the
 * launching Intent and configures the player and controller. The controller reports progress to
 * onPlayProgress, which pauses playback at a trial limit or at the paid preview limit. A paid
 * preview also offers login or purchase. A DownloadCache event on the bus clears the price, which
 * lifts the paid limit. onBack and onDestroy release the player, and onDestroy also drops the bus
 * subscription.
 */
package com.talretix.tv.ui.common.ijplayer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.media.music.TimeFormatter;
import com.talretix.tv.model.download.DownloadCache;
import com.talretix.tv.ui.common.fragment.AquireDialog;
import com.talretix.tv.ui.common.fragment.UpdateFragment;
import com.talretix.tv.ui.common.listener.ClickListener;
import com.talretix.tv.ui.live.activity.CompatHomeKeyActivity;
import com.talretix.tv.ui.mine.fragment.BlurLoginFragment;
import com.talretix.tv.ui.res.fragment.PurchaseResFragment;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.widget.player.MyVideoPlayerController;
import com.talretix.tv.widget.player.NiceVideoPlayer;

import io.reactivex.functions.Consumer;

public class NiceVideoPlayerActivity extends CompatHomeKeyActivity implements MyVideoPlayerController.OnPlayProgressListener {
    private NiceVideoPlayer videoView;
    private String videoPath;
    protected long limitLength = -1l;
    /**
     * When false, playback is capped in onPlayProgress and the hint text is shown as a toast at
     * start.
     */
    boolean isBuy;
    String hintMessage;
    /**
     * Zero means no paid limit; any other value turns on the 20% preview rule and the purchase
     * subscription.
     */
    float totalPrice;
    /**
     * Read from the "ziyuanid" extra and passed unchanged to PurchaseResFragment.
     */
    String ziyuanId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_nicevideoplayer;
    }

    @Override
    protected void initData() {
        videoView = (NiceVideoPlayer) findViewById(R.id.video_view);
        videoPath = getIntent().getStringExtra("videoPath");
        limitLength = getIntent().getLongExtra("limitLength", -1l);
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        hintMessage = getIntent().getStringExtra("mText");
        String videoTitle = getIntent().getStringExtra("videoTitle");
        totalPrice = getIntent().getFloatExtra("totalPrice", 0f);
        ziyuanId = getIntent().getStringExtra("ziyuanid");

        // The bus is watched only for priced videos, because a DownloadCache event only matters
        // for clearing a price.
        if (totalPrice != 0f) {
            subscribeToPurchase();
        }
        setTitle("");
        videoView.setPlayerType(111);
        videoView.setUp(videoPath, null);
        MyVideoPlayerController controller = new MyVideoPlayerController(
                this);
        controller.setTitle(videoTitle);
        videoView.setController(controller);
        videoView.enterFullScreen();

        controller.setOnPlayVideoProgress(this);
        // start runs on the view's message queue 500 ms after initData returns, once the
        // controller and full-screen setup are in place.
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {

                videoView.start();
            }
        }, 500);

        // An empty or null hint shows nothing, and a bought video never shows it.
        if (!TextUtils.isEmpty(hintMessage) && !isBuy)
            ToastUtils.show2(hintMessage);


    }

    @Override
    public void onBack() {
        // videoView is null if initData never ran, so the guard avoids a crash on an early back
        // press.
        if (videoView != null) {
            videoView.releasePlayer();
            videoView.release();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.releasePlayer();
            videoView.release();
        }
        // Removes the subscription that withBound(this) tied to this activity in
        // subscribeToPurchase.
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
        super.onDestroy();
    }

    /**
     * No totalPrice, ziyuanid or limitLength extra is set here, so an activity started this way
     * reads a price of 0f and only the trial rule applies.
     */
    public static Intent createIntent(Context context, String videoPath, String videoTitle, boolean isBuy, String mText) {
        Intent intent = new Intent(context, NiceVideoPlayerActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("isBuy", isBuy);
        intent.putExtra("mText", mText);
        return intent;
    }

    public static void start(Context context, String videoPath, String videoTitle, boolean isBuy, String mText) {
        context.startActivity(createIntent(context, videoPath, videoTitle, isBuy, mText));
    }


    @Override
    public void onPlayProgress(long totalTime, long playedTime) {
        // Not bought: the trial ends after five minutes
        if (!isBuy && playedTime >= 5 * 60 * 1000 && videoView.isPlaying()) {
            ToastUtils.show2("试看结束");
            videoView.pause();
        // Paid resource: only the first 20% can be previewed
        } else if (totalPrice != 0f && playedTime >= totalTime * 0.2 && videoView.isPlaying()) {
            videoView.pause();
            // totalTime * 2 / 10000 is the 20% length divided by 1000 in integer math; for
            // example, 600000 gives 120.
            final AquireDialog aquireDialog = AquireDialog.newInstance("付费资源，可免费预览" + TimeFormatter.formatDuration(this, totalTime * 2 / 10000));
            // The dialog is shown under UpdateFragment's simple class name as its fragment tag.
            aquireDialog.show(getSupportFragmentManager(), UpdateFragment.class.getSimpleName());
            aquireDialog.setListener(new ClickListener() {
                @Override
                public void onClick(View v) {
                    // With no cached user, the login sheet is shown instead of the purchase sheet.
                    if (App.getCachedUser() == null) {
                        BlurLoginFragment blurLoginFragment = new BlurLoginFragment();
                        blurLoginFragment.show(getSupportFragmentManager(), BlurLoginFragment.class.getSimpleName());
                    } else {
                        PurchaseResFragment.newInstance(totalPrice, ziyuanId, 1, null)
                                .show(getSupportFragmentManager(), PurchaseResFragment.class.getSimpleName());

                    }
                    // The dialog closes after either choice, and playback stays paused.
                    aquireDialog.dismiss();
                }

            });
        }
    }

    private void subscribeToPurchase() {
        // The event's content is ignored: any DownloadCache posted on the bus sets totalPrice to
        // 0f, which turns the paid preview check off for the rest of this activity.
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadCache.class).withBound(this).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                resetTotalPrice((DownloadCache) o);
            }

            public void resetTotalPrice(DownloadCache upadte) {
                totalPrice = 0f;
            }
        });
    }

}
