/*
 * Robolectric test of accepting a friend request. It starts HuanxinService and waits for its
 * login, then sends a contact request from u4 to u1 by switching IM accounts. It opens the message
 * tab, the new-friend list and the verify page, and checks the requester's profile page along the
 * way. Accepting must finish the verify page, start ChatActivity for u4, add the friendship on the
 * server and mark the stored invite as agreed. Each activity is built from the intent the previous
 * one started.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.easemob.chat.EMContactManager;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_AddFriendDetail;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_FriendVerify_Detail;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_NewFriend;
import com.lanvovex.marketresource.tv.parent.avtivity.ChatActivity;
import com.lanvovex.marketresource.tv.parent.avtivity.ChatActivityTest;
import com.lanvovex.marketresource.tv.parent.avtivity.MainActivity;
import com.lanvovex.marketresource.tv.parent.db.InviteMessgeDao;
import com.lanvovex.marketresource.tv.parent.easemobutil.domain.InviteMessage;
import com.lanvovex.marketresource.tv.parent.service.HuanxinService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.signedInAsDemo;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentMessageTest {

	/** A friend request shows on the messages tab with the requester's profile; accepting it makes friends on the server and opens the chat */
	@Test
	public void acceptsFriendRequest() throws Exception {
		server();
		signedInAsDemo();
		// The service is started directly so that its IM listeners are running when the request
		// arrives. LoginState is a static field, so it is polled until the login succeeds.
		Robolectric.buildService(HuanxinService.class,
				new Intent(RuntimeEnvironment.getApplication(), HuanxinService.class)).create().startCommand(0, 1);
		waitFor(() -> HuanxinService.LoginState == HuanxinService.RESULT.LoginSucceed);
		// The app's own user id is set to u1 in loginstate, the account that receives the request.
		RuntimeEnvironment.getApplication().getSharedPreferences("loginstate", Context.MODE_PRIVATE).edit()
				.putString("userId", "u1").apply();
		ChatActivityTest.login("u4"); // the new friend, on another device, asks
		// Idling the main looper runs work queued by the account switch before the request is
		// sent.
		shadowOf(Looper.getMainLooper()).idle();
		// The request is sent while u4 is signed in, with the reason text that later shows on the
		// verify page.
		EMContactManager.getInstance().addContact("u1", "我是新朋友");
		ChatActivityTest.login("u1");
		// The looper is idled again so that u1's session handles the incoming request before the
		// shell is built.
		shadowOf(Looper.getMainLooper()).idle();

		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		main.findViewById(R.id.rb_index_message).performClick();
		// The request is summarised in the recent list before the new-friend page is opened.
		waitFor(() -> texts(main.findViewById(R.id.list_recent)).toString().contains("请求加为好友"));
		main.findViewById(R.id.rl_newf).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		Activity_NewFriend list = Robolectric.buildActivity(Activity_NewFriend.class, next).setup().get();
		ListView requests = (ListView) list.findViewById(R.id.lv_newfriend);
		waitFor(() -> texts(requests).toString().contains("赵爸爸"));
		// The first row is clicked because it is the only pending request, 赵爸爸 (u4).
		requests.performItemClick(requests.getChildAt(0), 0, 0);
		Activity_FriendVerify_Detail verify = Robolectric.buildActivity(Activity_FriendVerify_Detail.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// The verify page joins the requester's name and the reason with a colon.
		waitFor(() -> texts(verify.getWindow().getDecorView()).contains("赵爸爸:我是新朋友"));
		verify.findViewById(R.id.civ_icon_circle).performClick(); // the requester's profile
		// The profile is a separate activity. Its intent is read from the verify page, which stays
		// open for accepting.
		Activity_AddFriendDetail profile = Robolectric.buildActivity(Activity_AddFriendDetail.class,
				shadowOf(verify).getNextStartedActivity()).setup().get();
		waitFor(() -> texts(profile.getWindow().getDecorView()).containsAll(Arrays.asList("赵爸爸", "添加好友")));
		// The accept button is on the verify page, not on the profile page that was opened last.
		verify.findViewById(R.id.bt_promise_verify).performClick();
		waitFor(() -> verify.isFinishing());
		Intent chat = shadowOf(verify).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("u4", chat.getStringExtra("userId"));
		// Accepting writes the u1 to u4 friendship to the server.
		assertTrue(server().rows("friends").toString().contains("{\"yongHuId\":\"u1\",\"haoYouId\":\"u4\""));
		// Only the first stored invite is checked, because this test creates a single one.
		assertEquals(InviteMessage.InviteMesageStatus.AGREED, new InviteMessgeDao(main).getMessagesList().get(0).getStatus());
	}

}
