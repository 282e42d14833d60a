/*
 * Robolectric tests of LoginActivity against the stub server. They cover password sign-in (success
 * and a wrong password), QR sign-in driven from the server's side, and auto-login from stored
 * credentials. On success the activity finishes, starts MainActivity, writes the loginstate
 * preferences and the current user, and starts the IM and resource-cloud services. The signIn
 * helper leaves the QR panel, types the account and submits, but it does not wait for the result.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.service.HuanxinService;
import com.lanvovex.marketresource.tv.parent.service.MarketResLoginService;
import com.lanvovex.marketresource.tv.parent.util.AESEncryptor;
import com.lanvovex.marketresource.tv.parent.util.DeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.shownTexts;
import static com.lanvovex.marketresource.tv.parent.MrTests.type;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() throws Exception {
		// Each test begins by setting up the stub server. qrCodeSignIn calls server() again to get
		// a handle for driving the phone side.
		server();
	}

	/** Leaves the QR panel for the password form, signs in, lands on the main shell */
	@Test
	public void passwordSignInOpensMainShell() throws Exception {
		LoginActivity activity = signIn("demo", "123456");
		ShadowActivity shadow = shadowOf(activity);
		// Sign-in completes asynchronously, so the test waits until the activity finishes before
		// reading what it started.
		waitFor(() -> activity.isFinishing());
		assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		SharedPreferences prefs = activity.getSharedPreferences("loginstate", Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("islogin", false));
		assertEquals("u1", prefs.getString("userId", null));
		assertEquals("演示家长", MyApplication.getInstance().getCurrentUser().getNiCheng());
		// the IM session and the resource cloud's account follow the sign-in
		assertEquals(HuanxinService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
		// getNextStartedService returns services in start order. The previous line already
		// consumed HuanxinService, so this one is the cloud login, which must carry the typed
		// account.
		Intent cloud = shadow.getNextStartedService();
		assertEquals(MarketResLoginService.class.getName(), cloud.getComponent().getClassName());
		assertEquals("demo", cloud.getStringExtra("account"));
	}

	/** a wrong password: the server's error is shown, the screen stays, nothing is stored */
	@Test
	public void wrongPasswordShowsServerError() throws Exception {
		LoginActivity activity = signIn("demo", "654321");
		// The error text comes from the server response. Waiting on the shown text ensures the
		// request has finished before the test checks that nothing changed.
		waitFor(() -> shownTexts().contains("用户名或密码错误"));
		assertFalse(activity.isFinishing());
		// A null here means no activity was started at all.
		assertNull(shadowOf(activity).getNextStartedActivity());
		SharedPreferences prefs = activity.getSharedPreferences("loginstate", Context.MODE_PRIVATE);
		assertFalse(prefs.getBoolean("islogin", false));
		assertNull(prefs.getString("userId", null));
		assertNull(MyApplication.getInstance().getCurrentUser());
	}

	/** TV QR code: the phone scans, then agrees; the TV polls that, fetches the account and signs in */
	@Test
	public void qrCodeSignIn() throws Exception {
		StubServer server = server();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The TV registers its QR login under this device id. The test waits until the server's
		// qrLogins rows hold it before simulating the phone.
		String tv = DeviceUtil.getUUID(activity);
		waitFor(() -> server.rows("qrLogins").toString().contains(tv));
		server.phoneScan(tv);
		// The scan alone only switches the screen to this panel; sign-in happens after the confirm
		// step.
		waitFor(() -> activity.findViewById(R.id.rl_login_body_3).isShown());
		// The phone's confirm carries the account and the password, encrypted with the app's seed
		// in the same way the app stores it.
		server.phoneConfirm(tv, "demo", AESEncryptor.encrypt(MyApplication.seed, "123456"));
		waitFor(() -> activity.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("u1", activity.getSharedPreferences("loginstate", Context.MODE_PRIVATE).getString("userId", null));
	}

	/** Auto-login: a remembered account signs in at start, without typing */
	@Test
	public void rememberedAccountSignsInAtStart() throws Exception {
		// The preferences must be written before the activity is built, because the auto-login
		// reads them at start. Both username and password are stored encrypted with the seed.
		RuntimeEnvironment.getApplication().getSharedPreferences("loginstate", Context.MODE_PRIVATE).edit()
				.putBoolean("savePassword", true)
				.putString("yongHuMing", AESEncryptor.encrypt(MyApplication.seed, "demo"))
				.putString("password", AESEncryptor.encrypt(MyApplication.seed, "123456")).apply();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> activity.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Builds a fresh LoginActivity, clicks back from the QR panel to the password form, fills both
	 * fields and submits. It returns at once; callers wait for the outcome themselves.
	 */
	private LoginActivity signIn(String name, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.iv_qrcode_back).performClick();
		type(activity.findViewById(R.id.ed_login_name), name);
		type(activity.findViewById(R.id.ed_login_pwd), password);
		// This guards that typing reached the name field, so a failure later cannot be blamed on
		// input.
		assertEquals(name, ((EditText) activity.findViewById(R.id.ed_login_name)).getText().toString());
		activity.findViewById(R.id.tv_login_submit).performClick();
		return activity;
	}
}
