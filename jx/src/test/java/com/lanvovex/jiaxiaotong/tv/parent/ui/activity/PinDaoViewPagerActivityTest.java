/*
 * Opens the channel list from the home tile with only the server set up, moves the focus with
 * remote key presses and checks the intent the list starts. The target activity is given as a
 * class name built from the package. The parcelled channel must carry id c2 and its name.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.press;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home's channel tile lists the server's channels; OK on one opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PinDaoViewPagerActivityTest {

    @Test
    public void channelsListedAndOpened() throws Exception {
        server();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(ViewHistoryLeanbackActivityTest.tile(home, "频道"));
        Activity channels = next(home);
        waitFor(() -> texts(channels).contains("名师精品"));
        // the remote's first key leaves touch mode; the first channel then takes the focus
        press(channels, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> focused(channels) != null && focused(channels).getId() == R.id.item_view);

        // Right moves from the first channel to the second, which the assertions below expect to
        // be c2; center then acts as OK.
        press(channels, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(channels, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(channels).getNextStartedActivity();
        // The expected class is a string built from the package name, so the check does not refer
        // to the activity's class itself.
        assertEquals(channels.getPackageName() + ".ui.activity.PinDaoActivity1_8", opened.getComponent().getClassName());
        PinDaoResult.PinDaoEntity channel = opened.getParcelableExtra("pindao_info");
        assertEquals("c2", channel.getPinDaoId());
        assertEquals("名师精品", channel.getPinDaoMingCheng());
    }

    /**
     * Returns the view that holds focus in the activity's window, or null when none does; the wait
     * above tests for null before reading the id.
     */
    private static View focused(Activity activity) {
        return activity.getWindow().getDecorView().findFocus();
    }
}
