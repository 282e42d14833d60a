package com.lanvovex.marketresource.tv.parent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMContactManager;
import com.github.johnpersano.supertoasts.SuperToast;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.MainActivity;
import com.lanvovex.marketresource.tv.parent.event.CommonEvent;
import com.lanvovex.marketresource.tv.parent.service.HuanxinService;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;
import stubs.server.StubServer;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.signedInAsDemo;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static com.lanvovex.marketresource.tv.parent.MrTests.windowView;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for every contact row
public class ContactsFragmentTest {

	/** Contacts list the server's groups and friends; a friend's page shows the profile and deletes the friend */
	/** the toast manager outlives the test's looper: a toast left queued would hold back the next test's toasts */
	@After
	public void clearToasts() {
		SuperToast.cancelAllSuperToasts();
	}

	@Test
	public void listsContactsAndDeletesFriend() throws Exception {
		StubServer server = server();
		signedInAsDemo();
		// a friend of demo that no other test needs, as accepting a request leaves it
		server.rows("friends").add(JSON.parseObject("{\"yongHuId\":\"u1\",\"haoYouId\":\"u4\",\"beiZhuMing\":\"赵爸爸\"}"));
		server.rows("friends").add(JSON.parseObject("{\"yongHuId\":\"u4\",\"haoYouId\":\"u1\",\"beiZhuMing\":\"演示家长\"}"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		main.findViewById(R.id.rb_index_message).performClick();
		main.findViewById(R.id.rb_contacts).performClick();
		ListView contacts = (ListView) main.findViewById(R.id.list_contats);
		waitFor(() -> texts(contacts).containsAll(Arrays.asList("五年级一班家长群", "李老师", "张妈妈", "赵爸爸")));
		View friend = ChooseContactFragmentTest.row(contacts, "赵爸爸");
		contacts.performItemClick(friend, contacts.indexOfChild(friend), 0);
		waitFor(() -> windowView(R.id.tv_dusername) != null && "赵爸爸".equals(((TextView) windowView(R.id.tv_dusername)).getText().toString()));
		windowView(R.id.rl_delefriend).performClick();
		waitFor(() -> windowView(R.id.btn_2) != null);
		windowView(R.id.btn_2).performClick();
		waitFor(() -> windowView(R.id.tv_dusername) == null);
		assertFalse(server.rows("friends").toString().contains("u4"));
	}

	/** The page of a user who is no friend, opened as a contact row opens it, sends that user a friend request */
	@Test
	public void nonFriendsPageSendsFriendRequest() throws Exception {
		StubServer server = server();
		signedInAsDemo();
		// a user whom no test befriends
		JSONObject stranger = JSON.parseObject(server.rows("users").getJSONObject(3).toJSONString());
		stranger.put("yongHuId", "u9");
		stranger.put("huanXinZhangHao", "u9");
		stranger.put("niCheng", "钱妈妈");
		server.rows("users").add(stranger);
		try {
			Robolectric.buildService(HuanxinService.class,
					new Intent(RuntimeEnvironment.getApplication(), HuanxinService.class)).create().startCommand(0, 1);
			waitFor(() -> HuanxinService.LoginState == HuanxinService.RESULT.LoginSucceed);
			Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
			CommonEvent row = new CommonEvent();
			row.friendDetal = true;
			row.haoyouId = "u9";
			EventBus.getDefault().post(row);
			waitFor(() -> windowView(R.id.tv_dusername) != null && "钱妈妈".equals(((TextView) windowView(R.id.tv_dusername)).getText().toString()));
			windowView(R.id.rl_sendmessage).performClick();
			waitFor(() -> EMContactManager.getInstance().getContactUserNames().contains("u9"));
		} finally {
			server.rows("users").remove(stranger);
		}
	}
}
