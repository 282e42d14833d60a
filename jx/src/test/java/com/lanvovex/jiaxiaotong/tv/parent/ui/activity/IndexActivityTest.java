/*
 * Starts IndexActivity from the package's launch intent, which also proves the manifest names it
 * as the launcher. The test then waits until it finishes and checks that it started LoginActivity
 * for a user with no saved login.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's splash fades the logo in, then takes a new user to the login. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void splashLeadsNewUserToLogin() throws Exception {
        server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(IndexActivity.class, launcher).setup().get();
        // getLaunchIntentForPackage resolves the component from the manifest's launcher entry, so
        // this checks which activity the launcher opens.
        assertEquals(IndexActivity.class.getName(), launcher.getComponent().getClassName());

        waitFor(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
