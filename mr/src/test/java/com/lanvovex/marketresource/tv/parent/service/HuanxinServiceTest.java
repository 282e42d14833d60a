/*
 * One Robolectric test: it starts HuanxinService for the demo user, then checks the IM sign-in and
 * the friends kept both in the application's contact list and in the local database.
 */
package com.lanvovex.marketresource.tv.parent.service;

import android.content.Intent;
import android.database.Cursor;

import com.easemob.chat.EMChatManager;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.db.DbOpenHelper;
import com.lanvovex.marketresource.tv.parent.db.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.signedInAsDemo;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HuanxinServiceTest {

	/** Signs the user in to IM and stores the friends the server lists as contacts */
	@Test
	public void signsInToImAndStoresFriends() throws Exception {
		// server() is called only for its effect, ahead of the sign-in and the service.
		server();
		signedInAsDemo();
		// create() then startCommand(flags 0, startId 1), as the system would start the service.
		Robolectric.buildService(HuanxinService.class,
				new Intent(RuntimeEnvironment.getApplication(), HuanxinService.class)).create().startCommand(0, 1);
		// The contact u3 arriving marks the end of the asynchronous sign-in and friend loading.
		waitFor(() -> MyApplication.getInstance().getContactList().containsKey("u3"));
		assertEquals("u1", EMChatManager.getInstance().getCurrentUser());
		assertEquals(HuanxinService.RESULT.LoginSucceed, HuanxinService.LoginState);
		List<String> stored = new ArrayList<>();
		// Reads the stored contact ids back from UserDao's table. try-with-resources closes the
		// cursor.
		try (Cursor c = DbOpenHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.query(UserDao.TABLE_NAME, new String[] { UserDao.COLUMN_NAME_ID }, null, null, null, null, null)) {
			while (c.moveToNext()) {
				stored.add(c.getString(0));
			}
		}
		// On failure, the assertion message lists the ids that were stored.
		assertTrue(stored.toString(), stored.contains("u2") && stored.contains("u3"));
	}
}
