/*
 * One Robolectric test: MarketResLoginService is started with an account the server doesn't know.
 * The test checks that the server registers it and that the app keeps the new id in its loginstate
 * preferences.
 */
package com.lanvovex.marketresource.tv.parent.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MarketResLoginServiceTest {

	/** An account the resource cloud doesn't know is registered there, signed in, and its id kept */
	@Test
	public void unknownAccountIsRegisteredAndItsIdKept() throws Exception {
		StubServer server = server();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketResLoginService.class)
				.putExtra("login", true).putExtra("account", "13900000017").putExtra("password", "secret")
				.putExtra("userName", "新家长").putExtra("userId", "u17");
		Robolectric.buildService(MarketResLoginService.class, intent).create().startCommand(0, 1);
		// A non-empty lanvovex_userid in the preferences marks the end of the service's
		// asynchronous registration and sign-in.
		waitFor(() -> !RuntimeEnvironment.getApplication().getSharedPreferences("loginstate", Context.MODE_PRIVATE)
				.getString("lanvovex_userid", "").isEmpty());
		JSONObject registered = null;
		// The server's users are scanned for the phone. If none matches, registered stays null and
		// the assertion below throws a NullPointerException, failing the test.
		for (int i = 0; i < server.rows("users").size(); i++) {
			if ("13900000017".equals(server.rows("users").getJSONObject(i).getString("phone"))) {
				registered = server.rows("users").getJSONObject(i);
			}
		}
		// The kept id must be the lanvovexUserId the server assigned when it registered the
		// account.
		assertEquals(registered.getString("lanvovexUserId"), RuntimeEnvironment.getApplication()
				.getSharedPreferences("loginstate", Context.MODE_PRIVATE).getString("lanvovex_userid", null));
	}
}
