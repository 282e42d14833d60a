/*
 * Robolectric test of the main shell, signed in as demo with an IM session for u1. It waits for
 * demo's resources to load, opens the profile pop-up from the avatar and checks the server's
 * profile data. It then logs out through the confirmation dialog. Logout must start LoginActivity,
 * clear islogin and savePassword in loginstate, and end the IM session.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.lanvovex.jiaxiaotong.tv.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.shownTexts;
import static com.lanvovex.marketresource.tv.parent.MrTests.signedInAsDemo;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static com.lanvovex.marketresource.tv.parent.MrTests.windowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The shell shows the menu with my resources and the parent's profile; logging out goes back to sign-in */
	@Test
	public void shellShowsMenuAndLogsOut() throws Exception {
		server();
		signedInAsDemo();
		// The IM session must be open first so that the final assertion can show that logout ends
		// it.
		EMChatManager.getInstance().login("u1", "123456", new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("loginstate", Context.MODE_PRIVATE);
		// These flags are preset to true so that their being false afterwards proves logout wrote
		// them. The password value itself is never checked.
		prefs.edit().putBoolean("islogin", true).putBoolean("savePassword", true).putString("password", "x").apply();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		// This title comes from demo's resource list on the server, so its appearance means the
		// shell finished loading.
		waitFor(() -> texts(activity.getWindow().getDecorView()).contains("勾股定理试题"));

		activity.findViewById(R.id.iv_icon).performClick();
		waitFor(() -> windowView(R.id.tv_logout) != null);
		// the profile pop-up holds the parent's data from the server
		waitFor(() -> "男".equals(((TextView) windowView(R.id.tv_sex)).getText().toString()));
		assertEquals("退出登录", ((TextView) windowView(R.id.tv_logout)).getText().toString());
		windowView(R.id.tv_logout).performClick();
		// Logout first asks for confirmation; btn_2 is the button that accepts it.
		waitFor(() -> shownTexts().contains("确认退出"));
		windowView(R.id.btn_2).performClick();
		waitFor(() -> activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The getBoolean defaults are true, so an absent key would also fail these checks.
		assertFalse(prefs.getBoolean("islogin", true));
		assertFalse(prefs.getBoolean("savePassword", true));
		assertNull(EMChatManager.getInstance().getCurrentUser());
	}
}
