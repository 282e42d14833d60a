package com.lanvovex.marketresource.tv.parent.receiver;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

	/** job 48: the manifest hands a call broadcast (caller and call type) to CallReceiver */
	@Test
	public void callBroadcastReachesReceiver() {
		Application app = RuntimeEnvironment.getApplication();
		Intent call = new Intent(app, CallReceiver.class).putExtra("from", "u2").putExtra("type", "video");
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(call, 0);
		assertEquals(1, receivers.size());
		assertEquals(CallReceiver.class.getName(), receivers.get(0).activityInfo.name);
		app.sendBroadcast(call);
	}
}
