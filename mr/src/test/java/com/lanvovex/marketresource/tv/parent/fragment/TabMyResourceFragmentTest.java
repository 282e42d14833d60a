/*
 * Robolectric tests of the my-resources list in the shell, signed in as u1 against the test
 * server. They cover three paths: a keyword search with the paging footer, deletion after a long
 * press, and browsing the folders of a resource cloud account. Views are found with windowView,
 * and each server reply is awaited with waitFor.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.shownTexts;
import static com.lanvovex.marketresource.tv.parent.MrTests.type;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static com.lanvovex.marketresource.tv.parent.MrTests.windowView;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.acquire;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.pages;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.row;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.shell;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My resources in the shell's drawer */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h1280dp")
public class TabMyResourceFragmentTest {

	/** a keyword (the title's initials) narrows the list; the footer pages and stops at the last page */
	@Test
	public void searchesAndPages() throws Exception {
		shell("u1", "演示家长");
		// The keyword is typed into the query box before search is clicked. Exactly one title is
		// expected back.
		type(windowView(R.id.query), "ggdl");
		windowView(R.id.btn_search).performClick();
		waitFor(() -> titles().equals(Arrays.asList("勾股定理试题")));
		// The single result fills the first page, so asking for the next page must give the
		// last-page message rather than more rows.
		assertEquals("1", ((TextView) windowView(R.id.tv_page)).getText().toString());
		windowView(R.id.tv_next).performClick();
		waitFor(() -> shownTexts().contains("已经是最后一页了"));
	}

	/** a long press starts choosing; the chosen resource is deleted on the server and leaves the list */
	@Test
	public void deletesChosenResource() throws Exception {
		// The resource is acquired first, so its row exists and its woDeZiYuanId is known for the
		// server check at the end.
		String id = acquire("u1", "sc8");
		shell("u1", "演示家长");
		waitFor(() -> titles().contains("英语字母歌教案"));
		ListView list = (ListView) windowView(R.id.lv_list);
		View row = row("英语字母歌教案");
		int position = list.getPositionForView(row);
		// The list's long-click listener is called directly with the row's position.
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
		// The row is looked up again on each poll because the list may rebind its row views.
		// Choosing mode is on once the row's checkbox shows.
		waitFor(() -> row("英语字母歌教案").findViewById(R.id.checkbox).isShown());
		row("英语字母歌教案").findViewById(R.id.rl_body).performClick();
		windowView(R.id.ll_tagAndDelete).findViewById(R.id.ll_delete).performClick();
		waitFor(() -> shownTexts().contains("确认删除？"));
		// btn_2 is the dialog button the test expects to confirm the deletion.
		windowView(R.id.btn_2).performClick();
		waitFor(() -> shownTexts().contains("删除成功") && !titles().contains("英语字母歌教案"));
		// The deleted id must be gone from the server's myResources table, not only from the list.
		for (Object o : server().table("myResources")) {
			assertFalse(id.equals(((JSONObject) o).getString("woDeZiYuanId")));
		}
		// Other resources stay in the list, so only the chosen one was deleted.
		assertTrue(titles().contains("勾股定理试题"));
	}

	/** with the resource cloud's account, the folder button walks my folders and opens a resource in them */
	@Test
	public void opensResourceInFolder() throws Exception {
		// The shell reads this account id from the loginstate preferences. apply() updates the
		// in-memory preferences at once, so the shell sees it when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("loginstate", 0).edit()
				.putString("lanvovex_userid", "2001").apply(); // as MarketResLoginService leaves it for demo
		shell("u1", "演示家长");
		windowView(R.id.btn_folder).performClick();
		waitFor(() -> shownTexts().contains("我的资料"));
		ListView folders = (ListView) windowView(R.id.lv_folder);
		folders.performItemClick(folders.getChildAt(0), 0, 0);
		waitFor(() -> shownTexts().containsAll(Arrays.asList("数学", "语文", "家庭教育笔记")));
		List<String> texts = shownTexts();
		// The summary line for the opened folder: 2 subfolders and 4 resources.
		assertTrue(texts.contains("当前目录:子目录2个,资源数4个"));
		// The folder list is fetched again because the view may have been replaced after the
		// folder opened.
		folders = (ListView) windowView(R.id.lv_folder);
		for (int i = 0; i < folders.getChildCount(); i++) {
			if (com.lanvovex.marketresource.tv.parent.MrTests.texts(folders.getChildAt(i)).contains("家庭教育笔记")) {
				// In the row titled 家庭教育笔记, the test clicks rl_open_resource, expecting the
				// resource's page to open.
				folders.getChildAt(i).findViewById(R.id.rl_open_resource).performClick();
			}
		}
		waitFor(() -> pages().contains("<div class=\"title\">家庭教育笔记"));
		assertEquals("家庭教育笔记", ((TextView) windowView(R.id.tv_center)).getText().toString());
	}
}
