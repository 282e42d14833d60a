/*
 * Signs user u1 in directly through LoginUtil.saveLogin, opens MainActivity, and checks that all
 * six tile labels are on screen. It then moves the remote one step right and presses OK, and
 * expects the resources market screen to be started.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.KeyEvent;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.press;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shows its tiles; the remote moves to one and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        server();
        LoginResult.User demo = new LoginResult.User();
        demo.setYongHuId("u1");
        // The login is saved before the activity is built, so the home starts as signed in.
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shownTexts().containsAll(java.util.Arrays.asList("直播课堂", "资源市场", "我的资源", "频道", "观看记录", "个人中心")));

        // From the initial focus, a single DPAD_RIGHT is expected to land on the second tile, the
        // one that the following DPAD_CENTER opens.
        press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        // The target is compared as a class name built from the package name, not as a class
        // literal.
        assertEquals(home.getPackageName() + ".ui.activity.ResourcesMarketActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
