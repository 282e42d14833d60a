package com.talretix.tv.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.talretix.tv.R;
import com.talretix.tv.ui.mine.activity.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static com.talretix.tv.TxTests.newProcess;
import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The test screens, each started by its intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TestScreensTest {

    @BeforeClass
    public static void backend() throws Exception {
        server();
    }

    @Before
    public void newStart() throws Exception {
        newProcess();
    }

    /**
     * The RTMP screen opens its stream at start; its button releases the player, and a second press opens it again.
     * Robolectric's MediaPlayer opens no connection, so the stream never plays here, as with no network.
     */
    @Test
    public void rtmpScreenOpensAndTogglesStream() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Context app = RuntimeEnvironment.getApplication();
        TestRTMPActivity screen = Robolectric.buildActivity(TestRTMPActivity.class,
                new Intent(app, TestRTMPActivity.class)).setup().get();
        assertEquals(1, players.size());
        assertFalse(screen.view_video.isPlaying());

        screen.findViewById(R.id.toggle).performClick();
        assertEquals(1, screen.toggleState);
        ShadowLooper.idleMainLooper(); // the button takes clicks again
        screen.findViewById(R.id.toggle).performClick();
        assertEquals(0, screen.toggleState);
        assertEquals(2, players.size());
    }

    /** The login shell sizes its window from the screen and shows the app's version. */
    @Test
    public void loginShellShowsVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("V1.0"));
        WindowManager.LayoutParams window = screen.getWindow().getAttributes();
        assertEquals(336, window.height);
        assertEquals(638, window.width);
    }
}
