/*
 * Runs the two IJK-based players under Robolectric from the intents another app would send: a view
 * intent with a file and a send intent with a stream for the paid preview. Each test starts from
 * the setup run before it, drives the activity with clicks and main-looper time, and reads the
 * shown text. The preview test also checks which dialog fragments appear, looking each one up by
 * its class's simple name as its tag.
 */
package com.talretix.tv.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.talretix.tv.R;
import com.talretix.tv.ui.common.fragment.UpdateFragment;
import com.talretix.tv.ui.res.fragment.PurchaseResFragment;
import com.talretix.tv.widget.media.IjkVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static com.talretix.tv.TxTests.newProcess;
import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.texts;
import static com.talretix.tv.TxTests.tvBox;
import static com.talretix.tv.TxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The IJK players, started by the Intent another app sends: a file to view, a stream shared to the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class IjkPlayerTest {

    /**
     * Runs before every test, so each test starts from its own fresh setup rather than from the
     * state a previous test left behind.
     */
    @Before
    public void newStart() throws Exception {
        server();
        newProcess();
        tvBox();
    }

    /** A video file to view plays to its end (the stand-in's 10 s), which closes the player. */
    @Test
    public void playsAFileToItsEnd() throws Exception {
        IJKVedioPlayer player = playingAFile();
        assertEquals("0:10", ((TextView) player.findViewById(R.id.length)).getText().toString());
        // Ten seconds of main-looper time run every task due by then, which matches the 0:10
        // length asserted above, so the player finishes once playback reaches its end.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(player.isFinishing());
    }

    /** Paused and played again with the play button, the time shown goes on with the playback. */
    @Test
    public void timeGoesOnAfterPauseAndPlay() throws Exception {
        IJKVedioPlayer player = playingAFile();
        TextView time = player.findViewById(R.id.time);
        // The first click pauses and the second, two seconds later, plays again.
        player.findViewById(R.id.play).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        player.findViewById(R.id.play).performClick();
        // The time is read right after playback resumes, so the later check only passes if the
        // clock keeps moving after play, not merely if it moved before the pause.
        String resumed = time.getText().toString();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(resumed.equals(time.getText().toString()));
    }

    /** The player started with a video file to view, once it plays. */
    private static IJKVedioPlayer playingAFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "lesson.mp4");
        // Opening and closing the stream creates the file empty, or empties an existing one, so
        // the view intent points at a file that exists.
        new FileOutputStream(video).close();
        IJKVedioPlayer player = Robolectric.buildActivity(IJKVedioPlayer.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(video), app, IJKVedioPlayer.class)).setup().get();
        IjkVideoView view = player.findViewById(R.id.video_view);
        // Returns only once the view reports playing, so both callers start from a player that is
        // already running.
        waitFor(view::isPlaying);
        return player;
    }

    /** A paid stream previews its first fifth, then offers the purchase; signed in, 获取 opens the payment. */
    @Test
    public void previewOffersThePurchase() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the signed-in account is stored before the activity
        // reads it during setup.
        app.getSharedPreferences("my_sp", Context.MODE_PRIVATE).edit()
                .putString("account_beike", "{\"userName\":\"demo\",\"yongHuId\":\"u1\"}").commit();
        // These are static fields, so they must be set before the activity is built for the
        // preview to pick up this price and resource id.
        IJKVedioPlayerForPreview.purchasePrice = 30;
        IJKVedioPlayerForPreview.purchaseResourceId = "sc7";
        IJKVedioPlayerForPreview preview = Robolectric.buildActivity(IJKVedioPlayerForPreview.class,
                new Intent(Intent.ACTION_SEND).setClass(app, IJKVedioPlayerForPreview.class)
                        .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/video/media/7"))).setup().get();
        IjkVideoView view = preview.findViewById(R.id.video_view);
        waitFor(view::isPlaying);
        waitFor(() -> preview.getSupportFragmentManager().findFragmentByTag(UpdateFragment.class.getSimpleName()) != null);
        // Once the offer appears, the preview must have stopped; with the first fifth free, the
        // expected 0:02 corresponds to a 0:10 stream.
        assertFalse(view.isPlaying());
        DialogFragment offer = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag(UpdateFragment.class.getSimpleName());
        assertTrue(texts(offer.getDialog().getWindow().getDecorView()).contains("付费资源，可免费预览0:02"));
        offer.getDialog().findViewById(R.id.acquire).performClick();
        waitFor(() -> preview.getSupportFragmentManager().findFragmentByTag(PurchaseResFragment.class.getSimpleName()) != null);
        DialogFragment payment = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag(PurchaseResFragment.class.getSimpleName());
        // The payment dialog must carry the resource id set above, under its argument key.
        assertEquals("sc7", payment.getArguments().getString("arg_cao_zuo_id"));
        // The price 30 set above is shown as a decimal, giving ¥30.0.
        waitFor(() -> payment.getDialog() != null && texts(payment.getDialog().getWindow().getDecorView()).contains("¥30.0"));
    }
}
