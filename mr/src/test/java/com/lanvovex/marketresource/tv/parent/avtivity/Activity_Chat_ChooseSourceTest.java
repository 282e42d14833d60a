/*
 * Tests sending one of u1's resources in a chat with u2, and opening it from u2's side. The
 * resource picker is started for a result, and its result is handed back to the chat by hand. The
 * test then checks the new chat message and the server's sends row. Next, as u2, it clicks the
 * last chat row to open the review screen. That screen's open button must lead to the resource
 * detail for w3.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.entity.JiaZhangInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.signedInAsDemo;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static com.lanvovex.marketresource.tv.parent.fragment.ChooseContactFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_Chat_ChooseSourceTest {

	/** A resource picked in a chat reaches the friend, who opens it from the chat into its detail */
	@Test
	public void sendsResourceInChatAndReceiverOpensIt() throws Exception {
		// Called first so the server is running and its address is set before the app makes any
		// request.
		server();
		signedInAsDemo();
		ChatActivityTest.login("u1");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "u2")).setup().get();
		chat.findViewById(R.id.btn_resource_mr).performClick();
		// receiveResult later matches this intent to the recorded request when the picker's result
		// is delivered.
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		Activity_Chat_ChooseSource choose = Robolectric.buildActivity(Activity_Chat_ChooseSource.class, pick).setup().get();
		ListView mine = (ListView) choose.findViewById(R.id.lv_marketmsg);
		waitFor(() -> texts(mine).contains("家庭教育笔记"));
		// A resource is chosen by clicking its row's rl_item, and btn_right confirms the choice.
		row(mine, "家庭教育笔记").findViewById(R.id.rl_item).performClick();
		choose.findViewById(R.id.btn_right).performClick();
		// Confirming finishes the picker, which leaves its result code and intent to be read from
		// its shadow.
		assertTrue(choose.isFinishing());
		shadowOf(chat).receiveResult(pick,
				shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		// The server check matches the JSON text of the sends rows for receiver u2 and resource
		// w3.
		waitFor(() -> texts(chat.findViewById(R.id.lv_chat_mr)).contains("u1: 家庭教育笔记"));
		assertTrue(server().rows("sends").toString().contains("\"jieShouZheId\":\"u2\",\"woDeZiYuanId\":\"w3\""));

		// Both the chat login and the application user change to u2, so the second chat is seen
		// from the receiving side.
		ChatActivityTest.login("u2"); // the friend opens the chat and the resource
		JiaZhangInfo teacher = new JiaZhangInfo();
		teacher.setYongHuId("u2");
		MyApplication.getInstance().setUser(teacher);
		ChatActivity other = Robolectric.buildActivity(ChatActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "u1")).setup().get();
		ListView messages = (ListView) other.findViewById(R.id.lv_chat_mr);
		// The resource just sent is the newest message, so the click goes to the last position.
		int last = messages.getCount() - 1;
		messages.performItemClick(messages.getChildAt(last), last, 0);
		Chat_ResourceFileReview review = Robolectric.buildActivity(Chat_ResourceFileReview.class,
				shadowOf(other).getNextStartedActivity()).setup().get();
		assertEquals("家庭教育笔记", ((TextView) review.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("五年级", ((TextView) review.findViewById(R.id.tv_nianji)).getText().toString());
		long checked = System.currentTimeMillis() + 1500; // the token check answers meanwhile
		waitFor(() -> System.currentTimeMillis() > checked);
		// The open button starts MyResourceDetails_New, carrying the resource id w3 from the
		// message.
		review.findViewById(R.id.btn_open).performClick();
		Intent detail = shadowOf(review).getNextStartedActivity();
		assertEquals(MyResourceDetails_New.class.getName(), detail.getComponent().getClassName());
		assertEquals("w3", detail.getStringExtra("resourceId"));
	}
}
