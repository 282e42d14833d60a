/*
 * Tests the home screen Activity_Index2 as the demo user. It checks the name shown and the
 * community-class tile's layout and single text. It also checks that clicking the tile starts
 * Activity_ShowVideo2 with the video address the StubServer returns.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.signedInAsDemo;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_Index2Test {

	/** The community-class tile, showing its picture and word, plays the video address the server gives (no player app: MR's own) */
	@Test
	public void communityClassTilePlaysServerVideo() throws Exception {
		String base = server().getBaseUrl();
		signedInAsDemo();
		Activity_Index2 activity = Robolectric.buildActivity(Activity_Index2.class).setup().get();
		assertEquals("演示家长", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		View tile = activity.findViewById(R.id.ll_menu_2);
		// A height above zero shows the tile was laid out, and the image being its direct child
		// places picture and text in the same tile.
		assertTrue(tile.getHeight() > 0 && activity.findViewById(R.id.iv_menu_2).getParent() == tile);
		assertEquals(Arrays.asList("社区课堂"), texts(tile));
		// the tile answers once the server's address is in
		waitFor(() -> {
			// A click before the address arrives starts nothing, so the loop clicks again on each
			// pass. peek leaves the recorded start for the next statement to take.
			tile.performClick();
			return shadowOf(activity).peekNextStartedActivity() != null;
		});
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Activity_ShowVideo2.class.getName(), video.getComponent().getClassName());
		// The expected address is built from the base URL read at the start, since the server's
		// address is only known at run time.
		assertEquals(base + "/files/video/shequ.mp4", video.getStringExtra("VideoUrl"));
	}
}
