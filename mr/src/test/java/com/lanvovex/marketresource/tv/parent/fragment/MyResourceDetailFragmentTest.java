/*
 * Robolectric tests that start the app's main shell signed in as u2, open resources from the "my
 * resources" list and check what each opens. Each test calls shell(), which returns only once the
 * list shows rows, then clicks a row by its title. It then polls with waitFor until the title bar,
 * the HTML loaded into the WebViews under fl_container, or a started activity shows the expected
 * state. The detail page's JavaScript bridge is called by reflection, as the page's script would
 * call it. Each activity the shell starts is taken from its shadow's queue of started intents and
 * built with Robolectric, so its views can be checked.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.ActivityBrowseRecord;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_Fujian_Shiping;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_ImageReview;
import com.lanvovex.marketresource.tv.parent.avtivity.MainActivity;
import com.lanvovex.marketresource.tv.parent.view.ExpandGridView;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.shownWhole;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static com.lanvovex.marketresource.tv.parent.MrTests.windowView;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.acquire;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.open;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.pages;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.shell;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A resource of my list opens in the shell, by its type; its page opens attachments and pictures */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h1280dp")
public class MyResourceDetailFragmentTest {

	/** lesson plan, courseware, question, exam paper and study sheet show their pages; a video its play button */
	@Test
	public void opensEachType() throws Exception {
		// These market resources are added to u2's resources on the server before the shell is
		// built, so the list it loads already holds them.
		acquire("u2", "sc8");
		acquire("u2", "sc12");
		shell("u2", "李老师");
		List<String> shown = Arrays.asList("英语字母歌教案", "二次函数课件", "一元一次方程练习", "七年级英语期中试卷", "牛顿第一定律学习单");
		// titles() counts only rows whose title view is shown, so all six resources must be laid
		// out on the tall screen set by the class's @Config.
		waitFor(() -> titles().containsAll(shown) && titles().contains("分数的加减法"));
		for (String title : shown) {
			open(title);
			// Each open must both put the title in the title bar and load HTML holding it. pages()
			// joins the last loadData and loadDataWithBaseURL data of every WebView under
			// fl_container.
			waitFor(() -> title.equals(((TextView) windowView(R.id.tv_center)).getText().toString())
					&& pages().contains(title));
		}
		// A video resource shows a play button in the window instead of an HTML page, so only
		// btn_video is awaited.
		open("分数的加减法");
		waitFor(() -> windowView(R.id.btn_video) != null);
	}

	/** the study sheet's video attachment plays in Activity_Fujian_Shiping; a picture opens in Activity_ImageReview */
	@Test
	public void studySheetOpensAttachments() throws Exception {
		MainActivity shell = shell("u2", "李老师");
		open("牛顿第一定律学习单");
		// Waiting for the attachment fj3 in the page's HTML ensures the bridge calls below act on
		// a loaded page.
		waitFor(() -> pages().contains("resourceid=\"fj3\""));
		// what the page's script calls when the attachment or a picture is clicked
		Object page = shadowOf((WebView) windowView(R.id.webView)).getJavascriptInterface("androidlistner");
		// getMethod needs the exact parameter types, here four Strings. The arguments are the ones
		// the page's script would pass for attachment fj3.
		call(page, "onBroswer", new Class<?>[] {String.class, String.class, String.class, String.class}, "", "斜面小车实验", "2", "fj3");
		// The intent may be started after background work, so it is polled with
		// peekNextStartedActivity, which leaves it queued. getNextStartedActivity then takes it.
		waitFor(() -> shadowOf(shell).peekNextStartedActivity() != null);
		Activity attachment = Robolectric.buildActivity(Activity_Fujian_Shiping.class, shadowOf(shell).getNextStartedActivity()).setup().get();
		String video = server().getBaseUrl() + "/files/video/fj3.mp4";
		// The player is expected to stream the attachment from the server's /files/video/fj3.mp4.
		waitFor(() -> video.equals(shadowOf((VideoView) attachment.findViewById(R.id.video)).getVideoURIString()));

		String[] pictures = {server().getBaseUrl() + "/files/img/sc13.png", server().getBaseUrl() + "/files/img/u2.png"};
		call(page, "openImage", new Class<?>[] {String.class, int.class, String[].class}, pictures[0], 0, pictures);
		// Unlike the attachment, this intent is taken without waiting, so openImage must start
		// Activity_ImageReview before it returns.
		Intent next = shadowOf(shell).getNextStartedActivity();
		Activity review = Robolectric.buildActivity(Activity_ImageReview.class, next).setup().get();
		TextView number = (TextView) review.findViewById(R.id.page_number);
		// The counter reads index plus one over the number of pictures: index 0 of 2 gives "1/2".
		assertEquals("1/2", number.getText().toString());
		// next is pressed only after the first picture has loaded, so the counter change is not
		// raced by the load.
		waitFor(() -> review.findViewById(R.id.progressBar).getVisibility() == View.GONE); // the picture has come
		review.findViewById(R.id.btn_next).performClick();
		waitFor(() -> "2/2".equals(number.getText().toString()));
	}

	/** the page's 查看更多 opens who has read the resource (ActivityBrowseRecord): its readers in a grid, whole on the screen */
	@Test
	@Config(qualifiers = "w960dp-h540dp-land-mdpi")
	public void readRecordsShowWhoReadIt() throws Exception {
		MainActivity shell = shell("u2", "李老师");
		open("一元一次方程练习");
		waitFor(() -> pages().contains("一元一次方程练习"));
		// onMore takes no arguments, hence the empty array of parameter types.
		call(shadowOf((WebView) windowView(R.id.webView)).getJavascriptInterface("androidlistner"), "onMore", new Class<?>[0]);
		Activity records = Robolectric.buildActivity(ActivityBrowseRecord.class, shadowOf(shell).getNextStartedActivity()).setup().get();
		ListView rows = ((PullToRefreshListView) records.findViewById(R.id.lv_list)).getRefreshableView();
		waitFor(() -> rows.getChildCount() == 2 && texts(rows).contains("张妈妈"));
		assertEquals(Arrays.asList("张妈妈", "2019-10-07 20:00"), texts(rows).subList(1, 3));
		ExpandGridView readers = (ExpandGridView) rows.getChildAt(0).findViewById(R.id.gridview);
		// The method's @Config sets a landscape 960x540 mdpi screen, smaller than the class's. The
		// first reader cell of the grid must still lie wholly on it.
		assertTrue(shownWhole(readers.getChildAt(0)));
	}

	/**
	 * Looks up a public method by name and exact parameter types, then invokes it. setAccessible
	 * lets invoke work even when the declaring class is not public. Any exception the method
	 * throws reaches the test wrapped in InvocationTargetException and fails it.
	 */
	private static void call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
		Method method = target.getClass().getMethod(name, types);
		method.setAccessible(true);
		method.invoke(target, args);
	}
}
