package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.signedInAsDemo;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_Index2Test {

	/** job 33: the community-class tile plays the video address the server gives (no player app: MR's own) */
	@Test
	public void communityClassTilePlaysServerVideo() throws Exception {
		String base = server().getBaseUrl();
		signedInAsDemo();
		Activity_Index2 activity = Robolectric.buildActivity(Activity_Index2.class).setup().get();
		assertEquals("演示家长", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		// the tile answers once the server's address is in
		waitFor(() -> {
			activity.findViewById(R.id.ll_menu_2).performClick();
			return shadowOf(activity).peekNextStartedActivity() != null;
		});
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Activity_ShowVideo2.class.getName(), video.getComponent().getClassName());
		assertEquals(base + "/files/video/shequ.mp4", video.getStringExtra("VideoUrl"));
	}
}
