/*
 * Tests the bounty detail screen against the StubServer. One test reaches the screen through a
 * chat notice, checks that the notice becomes read, and cancels the bounty. The other adds a
 * bounty with two bids and checks that awarding marks only the tapped bid. Both tests sign in as
 * u1 in the application object and in the loginstate preferences. An @After hook cancels any
 * toasts left queued.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.github.johnpersano.supertoasts.SuperToast;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.signedInAsDemo;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server's rows are shared with later tests, so the second test adds its own bounty xs9
 * instead of using row 0, whose state the first test changes.
 */
@RunWith(RobolectricTestRunner.class)
public class Activity_BidingDetailTest {

	/** A bounty notice in the chat opens the bounty with its bids and is read; its owner cancels the bounty on the server */
	/** the toast manager outlives the test's looper: a toast left queued would hold back the next test's toasts */
	@After
	public void clearToasts() {
		SuperToast.cancelAllSuperToasts();
	}

	@Test
	public void showsBountyAndCancelsIt() throws Exception {
		StubServer server = server();
		signedInAsDemo();
		// The second record of the signed-in user is set to u1 as well, matching the application
		// user.
		RuntimeEnvironment.getApplication().getSharedPreferences("loginstate", Context.MODE_PRIVATE).edit()
				.putString("userId", "u1").apply();
		ChatActivityTest.login("123456789"); // the system account sends the notice
		// The notice carries the bounty id and notice id as message attributes; the test checks
		// that opening it shows that bounty and marks that notice read.
		EMMessage notice = EMMessage.createSendMessage(EMMessage.Type.TXT);
		notice.addBody(new TextMessageBody("有人竞标了你的悬赏"));
		notice.setAttribute("xuanShangId", "xs1");
		notice.setAttribute("noticeId", "n1");
		notice.setReceipt("u1");
		EMChatManager.getInstance().sendMessage(notice, null);
		// Signing back in as u1 puts the notice in u1's conversation with the system account,
		// which the chat below opens.
		ChatActivityTest.login("u1");

		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "123456789")).setup().get();
		ListView messages = (ListView) chat.findViewById(R.id.lv_chat_mr);
		// The click on row 0 records the start of the detail screen; the next statement builds it
		// from the recorded intent.
		messages.performItemClick(messages.getChildAt(0), 0, 0);
		Activity_BidingDetail bounty = Robolectric.buildActivity(Activity_BidingDetail.class,
				shadowOf(chat).getNextStartedActivity()).setup().get();
		waitFor(() -> texts(bounty.getWindow().getDecorView()).contains("分数应用题二十道"));
		// Marking the notice read is its own request, so the test waits for the server row's yiDu
		// to reach 1 instead of checking once.
		waitFor(() -> server.rows("notices").getJSONObject(0).getIntValue("yiDu") == 1);
		assertEquals(true, texts(bounty.getWindow().getDecorView()).contains("求五年级分数应用题"));
		assertEquals(true, texts(bounty.getWindow().getDecorView()).contains("取消悬赏"));
		// The owner's button sends the cancellation; the screen's status text changes and the
		// server stores zhuangTai 5 on the bounty.
		bounty.findViewById(R.id.rl_bid).performClick();
		waitFor(() -> texts(bounty.getWindow().getDecorView()).contains("已取消"));
		assertEquals(5, server.rows("bounties").getJSONObject(0).getIntValue("zhuangTai"));
	}

	/** the bounty's owner awards the bid of the row he taps, not the bid of the row drawn last */
	@Test
	@Config(qualifiers = "w960dp-h1280dp")
	public void awardsTheTappedBid() throws Exception {
		StubServer server = server();
		signedInAsDemo();
		RuntimeEnvironment.getApplication().getSharedPreferences("loginstate", Context.MODE_PRIVATE).edit()
				.putString("userId", "u1").apply();
		// A copy of the existing bounty row gives xs9 all the fields the screen needs, set open
		// with zhuangTai 0 and with its own bid list.
		JSONObject bounty = server.rows("bounties").getJSONObject(0).clone();
		bounty.put("xuanShangId", "xs9");
		bounty.put("zhuangTai", 0);
		JSONObject first = bounty.getJSONArray("jingBiaoList").getJSONObject(0).clone();
		first.put("jingBiaoId", "jb91");
		first.put("biaoTi", "第一份竞标");
		first.put("zhongBiaoBiaoZhi", 0);
		// Copied from first after its edits, so the two bids differ only in id, bidder u3 and
		// title.
		JSONObject second = first.clone();
		second.put("jingBiaoId", "jb92");
		second.put("jingBiaoRenId", "u3");
		second.put("biaoTi", "第二份竞标");
		JSONArray bids = new JSONArray();
		bids.add(first);
		bids.add(second);
		bounty.put("jingBiaoList", bids);
		// Adding the row to the server's list makes xs9 part of what the server returns when the
		// screen loads it.
		server.rows("bounties").add(bounty);

		Activity_BidingDetail detail = Robolectric.buildActivity(Activity_BidingDetail.class,
				new Intent(RuntimeEnvironment.getApplication(), Activity_BidingDetail.class).putExtra("xid", "xs9")).setup().get();
		waitFor(() -> texts(detail.getWindow().getDecorView()).contains("第二份竞标"));
		// The 1280 dp tall configuration keeps both bid rows laid out as children, so the loop can
		// reach each one.
		ListView rows = ((PullToRefreshListView) detail.findViewById(R.id.lv_bid)).getRefreshableView();
		// Rows are matched by their text, not by position, so the test holds whatever order the
		// adapter draws them in.
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (texts(rows.getChildAt(i)).contains("第一份竞标")) {
				rows.getChildAt(i).findViewById(R.id.tv_comp_state).performClick();
			}
		}
		// Tapping a bid's state opens a confirming dialog; btn_2 in the latest dialog confirms the
		// award.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
		// The test waits on the first bid's own object, which is stored in the server's rows, so
		// the server's change shows up in it.
		waitFor(() -> first.getIntValue("zhongBiaoBiaoZhi") == 1);
		// The second bid, drawn last, stays at 0, so the award went to the tapped row.
		assertEquals(0, second.getIntValue("zhongBiaoBiaoZhi"));
	}
}
