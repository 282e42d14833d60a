/*
 * Robolectric test of a two-account chat. It switches the IM client to u2 to send a text to u1,
 * then switches back to u1 and opens the main shell's message tab. Clicking the recent-chat row
 * starts ChatActivity for u2, and the test builds that activity itself and sends a typed reply. It
 * then logs in as u2 again to read the reply from the conversation. The static login helper is
 * shared with other tests to change the signed-in IM account mid-test.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.fragment.ChooseContactFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.signedInAsDemo;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.type;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	/** A message from another account shows in recent chats; opening it shows the message and a reply reaches that account */
	@Test
	public void opensConversationAndReplies() throws Exception {
		server();
		signedInAsDemo();
		// The test relies on the signed-in account being the sender. The later getFrom check on
		// the reply shows this.
		login("u2"); // the teacher writes to demo through the IM stand-in
		EMMessage hello = EMMessage.createSendMessage(EMMessage.Type.TXT);
		hello.addBody(new TextMessageBody("明天开家长会"));
		hello.setReceipt("u1");
		// The null callback means the send is not awaited here. Arrival is checked through the UI
		// further down.
		EMChatManager.getInstance().sendMessage(hello, null);
		// Switching back before MainActivity is built means the shell opens on demo's own inbox.
		login("u1");

		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		main.findViewById(R.id.rb_index_message).performClick();
		ListView recent = (ListView) main.findViewById(R.id.list_recent);
		waitFor(() -> texts(recent).toString().contains("明天开家长会"));
		View row = ChooseContactFragmentTest.row(recent, "明天开家长会");
		// The position passed is the child index. This matches the adapter position only while the
		// list's first row is on screen.
		recent.performItemClick(row, recent.indexOfChild(row), 0);
		// Robolectric records the intent instead of launching it. The test checks its userId extra
		// and builds ChatActivity from it.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals("u2", next.getStringExtra("userId"));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
		// Chat rows render as "sender: text", so the incoming line reads "u2: ...".
		waitFor(() -> texts(chat.findViewById(R.id.lv_chat_mr)).contains("u2: 明天开家长会"));
		type(chat.findViewById(R.id.et_chat_mr), "ok");
		chat.findViewById(R.id.btn_send_mr).performClick();
		waitFor(() -> texts(chat.findViewById(R.id.lv_chat_mr)).contains("u1: ok"));

		// Logging in as u2 again gives access to u2's conversation with u1, whose last message
		// should be the reply.
		login("u2");
		EMMessage reply = EMChatManager.getInstance().getConversation("u1").getLastMessage();
		assertEquals("u1", reply.getFrom());
		assertEquals("ok", ((TextMessageBody) reply.getBody()).getMessage());
	}

	/** signs the account in to the IM stand-in (another account in this process, or the user) */
	public static void login(String user) {
		// Every callback outcome is ignored. A failed login only shows up through later waits or
		// assertions.
		EMChatManager.getInstance().login(user, "123456", new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
	}
}
