/*
 * Robolectric test of sending one of demo's resources to a group. It opens the shell with an IM
 * session for u1, clicks a row's send action, picks the group in the contact chooser pop-up and
 * confirms. The server must record one send per group member, and the group conversation must hold
 * a message carrying the resource id. The static row helper finds a visible list row by its text
 * and is reused by other tests.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.github.johnpersano.supertoasts.SuperToast;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.ChatActivityTest;
import com.lanvovex.marketresource.tv.parent.avtivity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.signedInAsDemo;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static com.lanvovex.marketresource.tv.parent.MrTests.windowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChooseContactFragmentTest {

	/** "send" on one of my resources, a group picked: the server records the sending and the group gets the resource message */
	/** the toast manager outlives the test's looper: a toast left queued would hold back the next test's toasts */
	@After
	public void clearToasts() {
		SuperToast.cancelAllSuperToasts();
	}

	@Test
	public void sendsResourceToGroup() throws Exception {
		server();
		signedInAsDemo();
		// The group message is sent through IM, so u1 must be signed in there before sending.
		ChatActivityTest.login("u1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		ListView mine = (ListView) main.findViewById(R.id.lv_list);
		waitFor(() -> texts(mine).contains("家庭教育笔记"));
		row(mine, "家庭教育笔记").findViewById(R.id.ll_send).performClick();
		// The chooser's list fills asynchronously, so the test waits for both the pop-up and the
		// group's row.
		waitFor(() -> windowView(R.id.list) != null && texts(windowView(R.id.list)).contains("五年级一班家长群"));
		row((ListView) windowView(R.id.list), "五年级一班家长群").findViewById(R.id.rl_body).performClick();
		windowView(R.id.rl_seltagok).performClick();
		// The pop-up closing marks the send as done, so the server rows and the conversation are
		// only read after it.
		waitFor(() -> windowView(R.id.rl_seltagok) == null);

		// The group's members u2 and u3 each get a row for resource w3. The assertion message
		// prints all rows to make a failure readable.
		String sends = server().rows("sends").toString();
		assertTrue(sends, sends.contains("\"jieShouZheId\":\"u2\",\"woDeZiYuanId\":\"w3\""));
		assertTrue(sends, sends.contains("\"jieShouZheId\":\"u3\",\"woDeZiYuanId\":\"w3\""));
		EMMessage sent = EMChatManager.getInstance().getConversation("q1").getLastMessage();
		// The resource goes out as a group chat in conversation q1, with its id in the
		// woDeZiYuanId attribute.
		assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
		assertEquals("w3", sent.getStringAttribute("woDeZiYuanId", null));
	}

	/** the shown row of the list that holds the text */
	public static View row(ListView list, String text) {
		// Only children currently laid out are searched, so a row scrolled off screen is not
		// found. Rows are checked top to bottom and the first match wins.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		// A missing row fails with every visible text listed, which avoids a null later in the
		// test.
		throw new AssertionError(text + " not in " + texts(list));
	}
}
