/*
 * Tests the two video players on a 1280 dp tall screen. Activity_ShowVideo is reached from a
 * resource's play button in the main shell, and Activity_ShowVideo2 is handed an address directly.
 * A third test checks that Activity_ShowVideo closes for a resource with an empty shiPin list.
 * Playback is judged by the URI recorded on the VideoView's shadow, not by playing anything.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.johnpersano.supertoasts.SuperToast;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.entity.JiaZhangInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static com.lanvovex.marketresource.tv.parent.MrTests.windowView;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.open;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.shell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video players */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h1280dp")
public class Activity_ShowVideoTest {

	/** a video resource's play button opens Activity_ShowVideo, which plays the address the server gives */
	@Test
	public void playsMyVideo() throws Exception {
		MainActivity shell = shell("u2", "李老师");
		open("分数的加减法");
		// The play button is looked up across all windows, and the test waits until a shown one
		// exists.
		waitFor(() -> windowView(R.id.btn_video) != null);
		windowView(R.id.btn_video).performClick();
		// The player is built from the start the shell activity recorded.
		Activity player = Robolectric.buildActivity(Activity_ShowVideo.class, shadowOf(shell).getNextStartedActivity()).setup().get();
		String video = server().getBaseUrl() + "/files/video/sc2.mp4";
		// The URI is set only after the server answers, so the test waits for it to equal the
		// resource's video address.
		waitFor(() -> video.equals(shadowOf((VideoView) player.findViewById(R.id.video)).getVideoURIString()));
		player.findViewById(R.id.btn_back).performClick();
		assertTrue(player.isFinishing());
	}

	/** Activity_ShowVideo2 plays the address it is handed */
	@Test
	public void playsGivenAddress() throws Exception {
		String video = server().getBaseUrl() + "/files/video/shequ.mp4";
		Activity player = Robolectric.buildActivity(Activity_ShowVideo2.class,
				new Intent(RuntimeEnvironment.getApplication(), Activity_ShowVideo2.class).putExtra("VideoUrl", video)).setup().get();
		// No wait is needed: the handed address is set during setup, so it is already on the
		// VideoView.
		assertEquals(video, shadowOf((VideoView) player.findViewById(R.id.video)).getVideoURIString());
	}

	/** a video the server has no address for yet says so and closes */
	@Test
	public void videoWithoutAddressCloses() throws Exception {
		// A resource w99 owned by u4 with type 2 and an empty shiPin list; the player is expected
		// to finish on it.
		JSONObject row = JSON.parseObject("{\"woDeZiYuanId\":\"w99\",\"yongHuId\":\"u4\",\"ziYuanLeiXing\":2,"
				+ "\"ziYuanBiaoTi\":\"未转码的视频\",\"shiPin\":[],\"biaoQianIds\":[]}");
		server().rows("myResources").add(row);
		try {
			JiaZhangInfo user = new JiaZhangInfo();
			user.setYongHuId("u4");
			// The application user becomes u4, the row's yongHuId.
			MyApplication.getInstance().setUser(user);
			Activity player = Robolectric.buildActivity(Activity_ShowVideo.class,
					new Intent(RuntimeEnvironment.getApplication(), Activity_ShowVideo.class).putExtra("woDeZiYuanId", "w99")).setup().get();
			waitFor(player::isFinishing);
		} finally {
			// Runs even when the test fails, so later tests see the server's rows without w99 and
			// no toast left queued.
			server().rows("myResources").remove(row);
			SuperToast.cancelAllSuperToasts();
		}
	}
}
