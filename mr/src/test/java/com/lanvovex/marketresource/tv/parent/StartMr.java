/*
 * Runs the app from its launcher activity against the in-process StubServer. It signs in by typing
 * the credentials, then builds the activity that sign-in starts. It prints the texts each screen
 * shows and renders the final screen to a PNG file. The test runs on a 960 × 540 dp landscape mdpi
 * configuration with native graphics, so the saved picture is drawn for real.
 */
package com.lanvovex.marketresource.tv.parent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.type;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * MR's start: the backend stand-in in this process, then the launcher (the sign-in screen); signs in as
 * demo/123456 with keys and clicks, opens the main shell, prints its texts and saves a picture of it
 * (-Dpng=PATH, default /tmp/mr-start.png). Run: cd mr && mvn -B -o -q test -Dtest=StartMr
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartMr {

	@Test
	public void start() throws Exception {
		System.out.println("Backend stand-in: " + server().getBaseUrl());
		// The launcher is read from the package manager, so the test follows whatever activity the
		// manifest marks as launcher.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity login = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class), launcher).setup().get();
		System.out.println("Launcher " + login.getClass().getSimpleName() + ": " + texts(login.getWindow().getDecorView()));

		// Each click and keystroke goes through the views' own handlers, as a user's would.
		login.findViewById(R.id.iv_qrcode_back).performClick();
		type(login.findViewById(R.id.ed_login_name), "demo");
		type(login.findViewById(R.id.ed_login_pwd), "123456");
		login.findViewById(R.id.tv_login_submit).performClick();
		// Sign-in answers asynchronously, so the looper has to run until the login activity
		// finishes itself.
		waitFor(() -> login.isFinishing());

		// Robolectric only records the start; the next activity is built by hand from that
		// recorded intent.
		Intent next = shadowOf(login).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		// A fixed 3 s run of the looper instead of a condition, so responses arriving in the
		// background are in before the texts are read.
		long end = System.currentTimeMillis() + 3000; // the list of my resources arrives meanwhile
		waitFor(() -> System.currentTimeMillis() > end);
		System.out.println("Screen " + main.getClass().getSimpleName() + ": " + texts(main.getWindow().getDecorView()));

		String path = System.getProperty("png", "/tmp/mr-start.png");
		save(main, path);
		System.out.println("Picture: " + path);
	}

	private static void save(Activity activity, String path) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the decor view must already be laid
		// out; setup() has done that.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
