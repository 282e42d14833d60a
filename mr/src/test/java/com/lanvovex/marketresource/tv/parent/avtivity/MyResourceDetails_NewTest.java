/*
 * Robolectric test that opens MyResourceDetails_New the way a received resource is handed on. The
 * intent carries the title, the type as the string "3", the resource id and the MyResc entity,
 * whose own type is the int 3. The test checks that the header shows the title and that the page
 * chosen for the type shows it too. A back key then finishes the activity.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.entity.MyResc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.signedInAsDemo;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.pages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyResourceDetails_NewTest {

	/** A resource sent to me (as Chat_ResourceFileReview hands it on) opens by its type under its title */
	@Test
	public void showsSentQuestion() throws Exception {
		server();
		signedInAsDemo();
		MyResc sent = new MyResc();
		sent.setWoDeZiYuanId("w12");
		sent.setZiYuanBiaoTi("一元一次方程练习");
		sent.setZiYuanLeiXing(3);
		// The extras repeat the entity's fields as strings, so both forms must agree for the type
		// lookup and the title.
		MyResourceDetails_New activity = Robolectric.buildActivity(MyResourceDetails_New.class,
				new Intent(RuntimeEnvironment.getApplication(), MyResourceDetails_New.class).putExtra("title", "一元一次方程练习")
						.putExtra("type", "3").putExtra("resourceId", "w12").putExtra("myResces", sent)).setup().get();
		assertEquals("一元一次方程练习", ((TextView) activity.findViewById(R.id.tv_retitle1111)).getText().toString());
		// pages() is polled because the page for the type loads asynchronously.
		waitFor(() -> pages().contains("一元一次方程练习"));
		// A full key press is a down event followed by an up event. The activity is checked as
		// finishing only after both are dispatched.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
