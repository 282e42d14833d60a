/*
 * Checks the application's start-up state and how posted errors reach the screen. With
 * IndexActivity in front, two errors are posted before the main looper runs. After idling, only
 * the first appears as a dialog message, and exactly one dialog has been shown.
 */
package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.app.Dialog;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The application starts (paths, cache folder) and shows posted errors, one dialog at a time. */
@RunWith(RobolectricTestRunner.class)
public class TalretixApplicationTest {

    @Test
    public void startsAndShowsPostedErrorsOnce() throws Exception {
        server();
        TalretixApplication app = (TalretixApplication) RuntimeEnvironment.getApplication();
        assertSame(app, TalretixApplication.getInstance());
        // AppPaths.CACHE_DIR must already exist as a directory once the application has started.
        assertTrue(new File(AppPaths.CACHE_DIR).isDirectory());

        Robolectric.buildActivity(IndexActivity.class).setup().get();
        app.postError("服务器开小差了");
        app.postError("second error");
        // Idling the main looper runs the posted work, so both errors have been handled before the
        // dialog is inspected.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务器开小差了", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
